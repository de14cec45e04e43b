/*
 * Converts CreatorImgData to and from a JSON object with keys cost, model_list and param_list,
 * delegating the two collections to the adapters Moshi supplies for their types. Only cost has a
 * default, so the mask tracks just bit 0x1. The two collections are required, and if either is
 * absent a missing-property error is raised after the whole object is read. With cost present the
 * primary constructor is used; otherwise a cached reflected defaults constructor fills in the
 * price.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class CreatorImgDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CreatorImgData>() {

    /**
     * selectName returns indexes 0 to 2 in this order, and fromJson's branches depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cost", "model_list", "param_list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "creationPrice")

    private val modelCollectionAdapter: JsonAdapter<ModelCollection> =
            moshi.adapter(ModelCollection::class.java, emptySet(), "modelCollection")

    private val parameterCollectionAdapter: JsonAdapter<ParameterCollection> =
            moshi.adapter(ParameterCollection::class.java, emptySet(), "parameterCollection")

    @Volatile
    private var constructorRef: Constructor<CreatorImgData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CreatorImgData)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CreatorImgData {
        // 0 is only a placeholder; unless cost is read, bit 0x1 stays set and the constructor
        // supplies the default price.
        var creationPrice: Int? = 0
        var modelCollection: ModelCollection? = null
        var parameterCollection: ParameterCollection? = null
        // A cleared bit marks a property that was read; set bits let the constructor use its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    creationPrice = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("creationPrice", "cost", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // No mask bit is cleared for model_list or param_list because they have no
                    // default; their presence is checked by the null tests after the loop.
                    modelCollection = modelCollectionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("modelCollection", "model_list",
                                    reader)
                }
                2 -> {
                    parameterCollection = parameterCollectionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("parameterCollection", "param_list",
                                    reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True exactly when cost was read. The collections are still checked, so a missing
        // model_list or param_list fails with its JSON key named.
        if (mask0 == 0x1.inv()) {
            return CreatorImgData(
                    creationPrice = creationPrice as Int,
                    modelCollection = modelCollection
                            ?: throw Util.missingProperty("modelCollection", "model_list", reader),
                    parameterCollection = parameterCollection
                            ?: throw Util.missingProperty("parameterCollection", "param_list", reader)
            )
        }
        // Parameters are the three properties, the Int mask and the marker. Example: JSON with
        // only model_list and param_list leaves mask0 at -1, so creationPrice becomes its default
        // 0.
        val localConstructor: Constructor<CreatorImgData> = this.constructorRef
                ?: CreatorImgData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        ModelCollection::class.java, ParameterCollection::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments are evaluated left to right, so a missing model_list is reported before a
        // missing param_list.
        return localConstructor.newInstance(
                creationPrice,
                modelCollection ?: throw Util.missingProperty("modelCollection", "model_list", reader),
                parameterCollection ?: throw Util.missingProperty("parameterCollection", "param_list", reader),
                mask0,
                null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CreatorImgData?) {
        // Null values are refused; wrapping with nullSafe lets JSON null be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // All three keys are written, including a cost of 0, in the same order as the options.
        writer.beginObject()
        writer.name("cost")
        intAdapter.toJson(writer, value.creationPrice)
        writer.name("model_list")
        modelCollectionAdapter.toJson(writer, value.modelCollection)
        writer.name("param_list")
        parameterCollectionAdapter.toJson(writer, value.parameterCollection)
        writer.endObject()
    }
}
