/*
 * Converts TaskDetails objects to and from JSON objects with fourteen fixed snake_case keys,
 * handing each value to a Moshi adapter that is looked up once when the adapter is built. Reading
 * accepts the keys in any order, stores each value in a local and clears that key's bit in a
 * 32-bit mask, so once the object closes the mask shows which keys were seen. A mask with all
 * fourteen low bits cleared leads to the plain constructor, and any other mask leads to a defaults
 * constructor that is found by reflection and kept for later calls. Writing emits all fourteen
 * keys in one fixed order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Apart from the adapters set up at construction, constructorRef is the only state, and it changes
 * at most from null to a cached constructor.
 */
class TaskDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<TaskDetails>() {
    /**
     * The capacity 33 is the exact length of the finished text, GeneratedJsonAdapter(TaskDetails),
     * so the builder never has to grow.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("TaskDetails")
        append(')')
    }

    /**
     * selectName returns a key's position in this list, and each when branch number and its mask
     * bit must match that position, so adding or reordering a key means renumbering the branches
     * and their bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("age", "batch_size", "client_id",
        "gender", "height", "image_name", "image_subfolder", "is_nsfw", "model", "param", "style",
        "text_input", "weight", "workflow_type")

    /**
     * One String adapter serves all eleven String keys; the "age" argument only labels lookup
     * errors and does not tie the adapter to that key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "age")

    private val taskParametersAdapter: JsonAdapter<TaskParameters> =
        moshi.adapter<TaskParameters>(TaskParameters::class.java, emptySet(), "param")

    private val taskStyleAdapter: JsonAdapter<TaskStyle> = moshi.adapter<TaskStyle>(TaskStyle::class.java,
        emptySet(), "style")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "weight")

    /**
     * Set by the first read that misses a key and reused after that; volatile so other threads see
     * the stored value, and a race only means the lookup runs more than once.
     */
    @Volatile
    private var constructorRef: Constructor<TaskDetails>? = null

    override fun fromJson(reader: JsonReader): TaskDetails {
        var age: String? = null
        var batchSize: String? = null
        var clientId: String? = null
        var gender: String? = null
        var height: String? = null
        var imageName: String? = null
        var imageSubfolder: String? = null
        var isNsfw: String? = null
        var model: String? = null
        var param: TaskParameters? = null
        var style: TaskStyle? = null
        var textInput: String? = null
        // Starts at 0 rather than null, so the defaults constructor gets a real int in this slot
        // when weight is absent, and the set mask bit then makes it use the default instead.
        var weight: Int? = 0
        var workflowType: String? = null
        // All 32 bits start set and reading key index i clears bit i, so a low bit that is still
        // set means the key never appeared; bits 14 to 31 stay set throughout.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and because its bit is already clear
            // the mask does not change.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is not treated as a missing key: it throws a data exception that
                    // names both the property and the JSON key, and every branch below does the
                    // same.
                    age = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age",
                        reader)
                    // 0xfffffffe clears bit 0, and each later branch clears the next bit up,
                    // ending with bit 13 for workflow_type.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    batchSize = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "batchSize", "batch_size", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientId", "client_id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                        "gender", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    height = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    imageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageName", "image_name", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    imageSubfolder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageSubfolder", "image_subfolder", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    isNsfw = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNsfw",
                        "is_nsfw", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
                        "model", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    param = taskParametersAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("param_", "param", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    style = taskStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
                        "style", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    textInput = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "textInput", "text_input", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight",
                        "weight", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    workflowType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "workflowType", "workflow_type", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 is the starting mask with bits 0 to 13 cleared, which happens only when all
        // fourteen keys were read, so none of the !! below can fail; for example, with only weight
        // missing, bit 12 stays set, the mask is 0xffffd000 and the reflective branch runs.
        if (mask0 == 0xffffc000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TaskDetails(
                age = age!!,
                batchSize = batchSize!!,
                clientId = clientId!!,
                gender = gender!!,
                height = height!!,
                imageName = imageName!!,
                imageSubfolder = imageSubfolder!!,
                isNsfw = isNsfw!!,
                model = model!!,
                param = param!!,
                style = style!!,
                textInput = textInput!!,
                weight = weight!!,
                workflowType = workflowType!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TaskDetails> = this.constructorRef ?:
            TaskDetails::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                TaskParameters::class.java, TaskStyle::class.java, String::class.java,
                Int::class.java, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The lookup asks for the fourteen property types in declaration order, then an
                // int for the mask, then the marker type; caching the result lets later reads skip
                // getDeclaredConstructor.
                this.constructorRef = it }
            // The mask follows the fourteen values so the constructor can tell which arguments to
            // swap for declared defaults; keys that were never read still pass their null locals
            // in those slots, and the last null fills the marker parameter.
            return localConstructor.newInstance(
                age,
                batchSize,
                clientId,
                gender,
                height,
                imageName,
                imageSubfolder,
                isNsfw,
                model,
                param,
                style,
                textInput,
                weight,
                workflowType,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws rather than writing a JSON null; callers that need null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, details: TaskDetails?) {
        if (details == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options and every property is written, so reading
        // this output back finds every key present.
        writer.beginObject()
        writer.name("age")
        stringAdapter.toJson(writer, details.age)
        writer.name("batch_size")
        stringAdapter.toJson(writer, details.batchSize)
        writer.name("client_id")
        stringAdapter.toJson(writer, details.clientId)
        writer.name("gender")
        stringAdapter.toJson(writer, details.gender)
        writer.name("height")
        stringAdapter.toJson(writer, details.height)
        writer.name("image_name")
        stringAdapter.toJson(writer, details.imageName)
        writer.name("image_subfolder")
        stringAdapter.toJson(writer, details.imageSubfolder)
        writer.name("is_nsfw")
        stringAdapter.toJson(writer, details.isNsfw)
        writer.name("model")
        stringAdapter.toJson(writer, details.model)
        writer.name("param")
        taskParametersAdapter.toJson(writer, details.param)
        writer.name("style")
        taskStyleAdapter.toJson(writer, details.style)
        writer.name("text_input")
        stringAdapter.toJson(writer, details.textInput)
        writer.name("weight")
        intAdapter.toJson(writer, details.weight)
        writer.name("workflow_type")
        stringAdapter.toJson(writer, details.workflowType)
        writer.endObject()
    }
}
