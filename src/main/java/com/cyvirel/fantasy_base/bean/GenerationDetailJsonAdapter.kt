/*
 * Converts GenerationDetail objects to and from JSON objects with eleven keys for Moshi. fromJson
 * walks the object once and matches each key by its index in options. It reads the value with one
 * of three shared child adapters and clears that key's bit in a mask. The mask then picks the
 * constructor: the ordinary one when every key was seen, or a reflectively found one that also
 * takes the mask, so absent keys fall back to the class's defaults. toJson writes all eleven keys
 * back under the same names, so its output reads back through fromJson.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * An [JsonAdapter] for adapting [GenerationDetail] objects to JSON representations and vice versa.
 */
class GenerationDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerationDetail>() {
    /**
     * Order matters: selectName returns the position in this list, and fromJson's branches 0 to 10
     * and mask bits 0 to 10 follow the same positions, so adding or reordering a key means
     * changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "code", "name_en", "type", "status", "is_mul", "is_require", "max_selected", "value", "nsfw_on", "nsfw_off"
    )

    /**
     * One adapter serves all six Int properties; the string and list adapters below are likewise
     * shared by their fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "detailId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "detailCode")
    private val listOfParameterValueAdapter: JsonAdapter<List<ParameterValue>> = moshi.adapter(Types.newParameterizedType(List::class.java, ParameterValue::class.java), emptySet(), "detailContentList")

    /**
     * Caches the constructor that accepts a mask after its first reflective lookup; Volatile makes
     * the stored reference visible to other threads, and threads racing on the first call each
     * just repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GenerationDetail>? = null

    /**
     * Capacity 38 is the exact length of the result, GeneratedJsonAdapter(GenerationDetail).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GenerationDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): GenerationDetail? {
        // Int locals start at 0 and the others at null; these starting values reach a constructor
        // only on the reflective path, where the still-set mask bit makes it use the default
        // instead.
        var detailId: Int? = 0
        var detailCode: String? = null
        var detailTitle: String? = null
        var detailCategoryType: Int? = 0
        var detailState: Int? = 0
        var isMultipleSelectionAllowed: Int? = 0
        var isRequired: Int? = 0
        var maxSelectionOptions: Int? = 0
        var detailContentList: List<ParameterValue>? = null
        var nsfwEnabledValues: List<ParameterValue>? = null
        var nsfwDisabledValues: List<ParameterValue>? = null
        // All bits start set; bit n is cleared when the key at options index n is read, so a set
        // bit among bits 0 to 10 marks an absent key. A repeated key overwrites the earlier value
        // and clears the same bit again.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested arrays or objects included, so
                    // unknown keys never fail the parse.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null raises unexpectedNull naming both the property and the JSON key
                    // instead of storing null; every branch below does the same.
                    detailId = intAdapter.fromJson(reader) ?: throw unexpectedNull("detailId", "id", reader)
                    // Clears bit 0; each branch below clears the bit matching its index,
                    // 0xfffffffd clearing bit 1 and so on up to 0xfffffbff for bit 10.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    detailCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("detailCode", "code", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    detailTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("detailTitle", "name_en", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    detailCategoryType = intAdapter.fromJson(reader) ?: throw unexpectedNull("detailCategoryType", "type", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    detailState = intAdapter.fromJson(reader) ?: throw unexpectedNull("detailState", "status", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    isMultipleSelectionAllowed = intAdapter.fromJson(reader) ?: throw unexpectedNull("isMultipleSelectionAllowed", "is_mul", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isRequired = intAdapter.fromJson(reader) ?: throw unexpectedNull("isRequired", "is_require", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    maxSelectionOptions = intAdapter.fromJson(reader) ?: throw unexpectedNull("maxSelectionOptions", "max_selected", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    detailContentList = listOfParameterValueAdapter.fromJson(reader) ?: throw unexpectedNull("detailContentList", "value", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    nsfwEnabledValues = listOfParameterValueAdapter.fromJson(reader) ?: throw unexpectedNull("nsfwEnabledValues", "nsfw_on", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    nsfwDisabledValues = listOfParameterValueAdapter.fromJson(reader) ?: throw unexpectedNull("nsfwDisabledValues", "nsfw_off", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffff800 has exactly bits 0 to 10 clear, reached only when all eleven keys appeared,
        // so every !! below is non-null. If nsfw_off were missing, bit 10 would stay set, giving
        // 0xfffffc00 and the else branch.
        if (mask == 0xfffff800.toInt()) {
            // All parameters with defaults are non-null, so we can call the constructor directly.
            return GenerationDetail(
                /* detailId = */ detailId!!,
                /* detailCode = */ detailCode!!,
                /* detailTitle = */ detailTitle!!,
                /* detailCategoryType = */ detailCategoryType!!,
                /* detailState = */ detailState!!,
                /* isMultipleSelectionAllowed = */ isMultipleSelectionAllowed!!,
                /* isRequired = */ isRequired!!,
                /* maxSelectionOptions = */ maxSelectionOptions!!,
                /* detailContentList = */ detailContentList!!,
                /* nsfwEnabledValues = */ nsfwEnabledValues!!,
                /* nsfwDisabledValues = */ nsfwDisabledValues!!
            )
        } else {
            // Reflectively call the cached constructor (or the canonical constructor if this is the
            // first time the constructor is called).
            val localConstructor: Constructor<GenerationDetail> = this.constructorRef
                    ?: GenerationDetail::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments match the looked-up signature: the eleven values, then the mask
            // telling the constructor which parameters to replace with defaults, then null for the
            // marker parameter.
            return localConstructor.newInstance(
                detailId,
                detailCode,
                detailTitle,
                detailCategoryType,
                detailState,
                isMultipleSelectionAllowed,
                isRequired,
                maxSelectionOptions,
                detailContentList,
                nsfwEnabledValues,
                nsfwDisabledValues,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GenerationDetail?) {
        if (value == null) {
            // Null is refused rather than written as JSON null; callers needing that must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.detailId)
        writer.name("code")
        stringAdapter.toJson(writer, value.detailCode)
        writer.name("name_en")
        stringAdapter.toJson(writer, value.detailTitle)
        writer.name("type")
        intAdapter.toJson(writer, value.detailCategoryType)
        writer.name("status")
        intAdapter.toJson(writer, value.detailState)
        writer.name("is_mul")
        intAdapter.toJson(writer, value.isMultipleSelectionAllowed)
        writer.name("is_require")
        intAdapter.toJson(writer, value.isRequired)
        writer.name("max_selected")
        intAdapter.toJson(writer, value.maxSelectionOptions)
        writer.name("value")
        listOfParameterValueAdapter.toJson(writer, value.detailContentList)
        writer.name("nsfw_on")
        listOfParameterValueAdapter.toJson(writer, value.nsfwEnabledValues)
        writer.name("nsfw_off")
        listOfParameterValueAdapter.toJson(writer, value.nsfwDisabledValues)
        writer.endObject()
    }
}
