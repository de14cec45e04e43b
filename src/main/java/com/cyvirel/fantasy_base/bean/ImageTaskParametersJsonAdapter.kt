/*
 * Converts an ImageTaskParameters to and from a JSON object with fourteen string-list fields, each
 * read and written through one shared List<String> adapter. fromJson reads keys in any order into
 * nullable locals and clears one bit of a mask for each key it finds. If every key was present it
 * calls the primary constructor directly. Otherwise it passes the locals and the mask to a
 * reflectively found defaults constructor, which it caches in constructorRef. toJson always writes
 * all fourteen keys, in the same order as the options table.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * 图片生成任务参数的 Moshi JSON 适配器
 * 用于序列化和反序列化图片生成任务参数
 */
class ImageTaskParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageTaskParameters>() {
    
    // JSON 字段选项，用于解析 JSON 中的字段名称
    private val options = JsonReader.Options.of(
        "type_hair_style",        // 发型
        "type_hair_color",        // 发色
        "type_face",              // 脸型
        "type_specie",            // 物种
        "type_figure",            // 身材
        "type_breast",            // 胸部
        "type_skin",              // 皮肤颜色
        "type_descent",           // 祖先
        "type_action",            // 动作
        "type_clothes",           // 服装
        "type_scenes",            // 场景
        "type_angle",             // 角度
        "type_distance",          // 距离
        "type_sexual_positions"   // 性爱姿势
    )
    
    // 字符串列表适配器
    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "hairStyles"
    )
    
    @Volatile
    private var constructorRef: Constructor<ImageTaskParameters>? = null
    
    /**
     * JSON 字符串转换为 ImageTaskParameters 对象
     * @param reader JSON 读取器
     * @return ImageTaskParameters 对象
     */
    override fun fromJson(reader: JsonReader): ImageTaskParameters = reader.run {
        // 使用局部变量存储各个字段的值
        var hairStyles: List<String>? = null
        var hairColors: List<String>? = null
        var faceTypes: List<String>? = null
        var species: List<String>? = null
        var bodyFigures: List<String>? = null
        var breastTypes: List<String>? = null
        var skinColors: List<String>? = null
        var descentTypes: List<String>? = null
        var actionTypes: List<String>? = null
        var clothingStyles: List<String>? = null
        var sceneTypes: List<String>? = null
        var angleTypes: List<String>? = null
        var distanceTypes: List<String>? = null
        var sexualPositions: List<String>? = null
        // Starts with every bit set; bit i (value 1 shl i) is cleared when the key at options
        // index i is read, so a bit still set marks a field that was absent from the JSON.
        var mask = -1
        beginObject()
        while (hasNext()) {
            // selectName returns the matching key's index in options, or -1 for an unknown key, so
            // the branch numbers here, the options order and the mask bits must stay aligned.
            when (selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with the error from Util.unexpectedNull
                    // instead of being stored; only a missing key can leave a local null.
                    hairStyles = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hairStyles",
                        "type_hair_style",
                        reader
                    )
                    // If a key appears twice, the later value replaces the earlier one and
                    // clearing the bit again has no effect.
                    mask = mask and 1.inv()
                }
                1 -> {
                    hairColors = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hairColors",
                        "type_hair_color",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    faceTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "faceTypes",
                        "type_face",
                        reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    species = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "species",
                        "type_specie",
                        reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> {
                    bodyFigures = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bodyFigures",
                        "type_figure",
                        reader
                    )
                    mask = mask and 16.inv()
                }
                5 -> {
                    breastTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "breastTypes",
                        "type_breast",
                        reader
                    )
                    mask = mask and 32.inv()
                }
                6 -> {
                    skinColors = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "skinColors",
                        "type_skin",
                        reader
                    )
                    mask = mask and 64.inv()
                }
                7 -> {
                    descentTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "descentTypes",
                        "type_descent",
                        reader
                    )
                    mask = mask and 128.inv()
                }
                8 -> {
                    actionTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "actionTypes",
                        "type_action",
                        reader
                    )
                    mask = mask and 256.inv()
                }
                9 -> {
                    clothingStyles = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clothingStyles", "type_clothes", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    sceneTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sceneTypes",
                        "type_scenes",
                        reader
                    )
                    mask = mask and 1024.inv()
                }
                11 -> {
                    angleTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "angleTypes",
                        "type_angle",
                        reader
                    )
                    mask = mask and 2048.inv()
                }
                12 -> {
                    distanceTypes = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("distanceTypes", "type_distance", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    sexualPositions = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sexualPositions", "type_sexual_positions", reader)
                    mask = mask and 8192.inv()
                }
                -1 -> {
                    // 未知字段，跳过
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Clearing the low fourteen bits of -1 leaves -16384 (that is, -1 and not 0x3FFF), so this
        // branch runs only when every key was read.
        if (mask == -16384) {
            // Each local was assigned a non-null list in its branch, so these casts always succeed
            // here.
            ImageTaskParameters(
                hairStyles = hairStyles as List<String>,
                hairColors = hairColors as List<String>,
                faceTypes = faceTypes as List<String>,
                species = species as List<String>,
                bodyFigures = bodyFigures as List<String>,
                breastTypes = breastTypes as List<String>,
                skinColors = skinColors as List<String>,
                descentTypes = descentTypes as List<String>,
                actionTypes = actionTypes as List<String>,
                clothingStyles = clothingStyles as List<String>,
                sceneTypes = sceneTypes as List<String>,
                angleTypes = angleTypes as List<String>,
                distanceTypes = distanceTypes as List<String>,
                sexualPositions = sexualPositions as List<String>
            )
        } else {
            // The lookup asks for the constructor that takes the fourteen lists, an Int mask and a
            // DEFAULT_CONSTRUCTOR_MARKER parameter; getDeclaredConstructor throws
            // NoSuchMethodException if ImageTaskParameters declares none.
            val constructor = constructorRef ?: ImageTaskParameters::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Absent fields are passed as null with their mask bit still set, so the constructor
            // fills them from the class defaults; the trailing null fills the marker parameter.
            // For example, if only type_face is missing, the mask is -16384 or 4, which equals
            // -16380.
            constructor.newInstance(
                hairStyles,
                hairColors,
                faceTypes,
                species,
                bodyFigures,
                breastTypes,
                skinColors,
                descentTypes,
                actionTypes,
                clothingStyles,
                sceneTypes,
                angleTypes,
                distanceTypes,
                sexualPositions,
                mask,
                null
            )
        }
    }
    
    /**
     * ImageTaskParameters 对象转换为 JSON 字符串
     * @param writer JSON 写入器
     * @param value ImageTaskParameters 对象
     */
    override fun toJson(writer: JsonWriter, value: ImageTaskParameters?) {
        // A null value cannot be written; nullSafe() lets the caller write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those that still hold their default value, so a
        // round trip always yields a JSON object with all fourteen keys.
        writer.beginObject()
        writer.name("type_hair_style")
        listOfStringAdapter.toJson(writer, value.hairStyles)
        writer.name("type_hair_color")
        listOfStringAdapter.toJson(writer, value.hairColors)
        writer.name("type_face")
        listOfStringAdapter.toJson(writer, value.faceTypes)
        writer.name("type_specie")
        listOfStringAdapter.toJson(writer, value.species)
        writer.name("type_figure")
        listOfStringAdapter.toJson(writer, value.bodyFigures)
        writer.name("type_breast")
        listOfStringAdapter.toJson(writer, value.breastTypes)
        writer.name("type_skin")
        listOfStringAdapter.toJson(writer, value.skinColors)
        writer.name("type_descent")
        listOfStringAdapter.toJson(writer, value.descentTypes)
        writer.name("type_action")
        listOfStringAdapter.toJson(writer, value.actionTypes)
        writer.name("type_clothes")
        listOfStringAdapter.toJson(writer, value.clothingStyles)
        writer.name("type_scenes")
        listOfStringAdapter.toJson(writer, value.sceneTypes)
        writer.name("type_angle")
        listOfStringAdapter.toJson(writer, value.angleTypes)
        writer.name("type_distance")
        listOfStringAdapter.toJson(writer, value.distanceTypes)
        writer.name("type_sexual_positions")
        listOfStringAdapter.toJson(writer, value.sexualPositions)
        writer.endObject()
    }
    
    /**
     * The returned label appears when the adapter is printed, for example in Moshi error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ImageTaskParameters)"
}
