/*
 * Reads and writes ParameterCollection by its JSON names; a list that is absent reads as empty,
 * and an explicit null throws.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ParameterCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<ParameterCollection>() {
    /**
     * Index 0 is "nsfw_on", 1 is "nsfw_off" and 2 is "param_list"; the when branches in fromJson
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nsfw_on", "nsfw_off", "param_list")

    /**
     * One List<GenerationDetail> adapter reads and writes all three lists; it is named after the
     * first property.
     */
    private val listOfGenerationDetailAdapter: JsonAdapter<List<GenerationDetail>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GenerationDetail::class.java), emptySet(), "nsfwEnabledParameters"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ParameterCollection)"

    override fun fromJson(reader: JsonReader): ParameterCollection {
        // For example, {"param_list": [...]} alone yields empty nsfwEnabledParameters and
        // nsfwDisabledParameters.
        var nsfwEnabledParameters: List<GenerationDetail> = emptyList()
        var nsfwDisabledParameters: List<GenerationDetail> = emptyList()
        var parameterDetails: List<GenerationDetail> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values so the next selectName sees a
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
                // The null error reports both the Kotlin property and the JSON key, here
                // nsfwEnabledParameters and nsfw_on.
                0 -> nsfwEnabledParameters = listOfGenerationDetailAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nsfwEnabledParameters", "nsfw_on", reader)
                1 -> nsfwDisabledParameters = listOfGenerationDetailAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nsfwDisabledParameters", "nsfw_off", reader)
                // param_list maps to parameterDetails; a repeated key replaces the earlier list
                // rather than appending to it.
                2 -> parameterDetails = listOfGenerationDetailAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parameterDetails", "param_list", reader)
            }
        }
        reader.endObject()
        // Arguments go in constructor order: enabled, disabled, then details.
        return ParameterCollection(nsfwEnabledParameters, nsfwDisabledParameters, parameterDetails)
    }

    override fun toJson(writer: JsonWriter, value_: ParameterCollection?) {
        // A null collection is refused; use nullSafe() where the value may be null.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        // All three keys are always written, and empty lists are written as [].
        writer.name("nsfw_on")
        listOfGenerationDetailAdapter.toJson(writer, value_.nsfwEnabledParameters)
        writer.name("nsfw_off")
        listOfGenerationDetailAdapter.toJson(writer, value_.nsfwDisabledParameters)
        writer.name("param_list")
        listOfGenerationDetailAdapter.toJson(writer, value_.parameterDetails)
        writer.endObject()
    }
}
