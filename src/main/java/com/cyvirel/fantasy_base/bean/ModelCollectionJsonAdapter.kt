/*
 * Reads and writes ModelCollection as a JSON object whose "real" and "cartoon" keys each hold a
 * list of GenerationModel, decoded through one parameterized list adapter. fromJson collects the
 * lists, clears a mask bit per key and either calls the constructor directly when both keys are
 * present or calls the cached defaults constructor. That constructor fills each missing list with
 * an empty list. toJson always writes both keys.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModelCollectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModelCollection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("real", "cartoon")

    /**
     * One adapter for List<GenerationModel> handles both keys; "realisticModels" only labels the
     * lookup.
     */
    private val listOfGenerationModelAdapter: JsonAdapter<List<GenerationModel>> =
        moshi.adapter<List<GenerationModel>>(Types.newParameterizedType(List::class.java,
            GenerationModel::class.java), emptySet(), "realisticModels")

    @Volatile
    private var constructorRef: Constructor<ModelCollection>? = null

    override fun fromJson(reader: JsonReader): ModelCollection {
        var realisticModels: List<GenerationModel>? = null
        var animatedModels: List<GenerationModel>? = null
        // Bit 0 stands for "real" and bit 1 for "cartoon"; each bit is cleared only when its key
        // has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for the list throws via Util.unexpectedNull rather than
                    // producing an empty list.
                    realisticModels = listOfGenerationModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("realisticModels", "real", reader)

                    mask = mask and 1.inv()
                }
                1 -> {
                    animatedModels = listOfGenerationModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("animatedModels", "cartoon", reader)

                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both low bits are cleared, so both locals were assigned and the !! calls hold.
        if (mask == -4) {
            return ModelCollection(
                realisticModels = realisticModels!!,
                animatedModels = animatedModels!!
            )
        } else {
            // The constructor found by reflection is stored in constructorRef and reused on later
            // calls that have missing keys.
            val localConstructor = constructorRef
            val constructor: Constructor<ModelCollection>
            if (localConstructor == null) {
                constructor = ModelCollection::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            } else {
                constructor = localConstructor
            }
            // Example: {"real":[...]} leaves mask -2, so bit 1 tells the constructor to use
            // emptyList() for animatedModels.
            return constructor.newInstance(realisticModels, animatedModels, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ModelCollection?) {
        // Null input is refused; nullSafe() handles nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both lists are written even when empty, in the same order as options.
        writer.beginObject()
        writer.name("real")
        listOfGenerationModelAdapter.toJson(writer, value.realisticModels)
        writer.name("cartoon")
        listOfGenerationModelAdapter.toJson(writer, value.animatedModels)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModelCollection)"
}
