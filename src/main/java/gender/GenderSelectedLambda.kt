package gender

internal class GenderSelectedLambda(
    private val dialog: GenderDialog,
) : (Int) -> Unit {

    override fun invoke(gender: Int) {

        val binding = dialog.genderContext
        // Marks the view of the newly tapped value as selected.
        binding.bindSelection(dialog.binding, gender)
    }
}
