/*
 * Reports whether each given ShapeEditText holds text, stopping at the first null or empty one.
 */
package gender

import com.bravonor.shape.widget.ShapeEditText

object EditTextUtils {

    /**
     * 判断多个EditText的内容是否都不为空
     *
     * @param editTexts EditText列表
     * @return 如果所有EditText的内容都不为空，返回true；否则返回false
     */
    @JvmStatic
    fun areAllNotEmpty(vararg editTexts: ShapeEditText): Boolean {
        for (editText in editTexts) {
            if (editText.text == null || editText.text!!.isEmpty()) {
                return false
            }
        }
        // An empty argument list also yields true.
        return true
    }
}
