package gender

internal class GenderSelectedLambda(
    private val dialog: GenderDialog,
) : (Int) -> Unit {

    override fun invoke(gender: Int) {

        val binding = dialog.genderContext
        // Hands over the current gender along with the newly tapped value.
        binding.select(dialog.currentGender(), gender)
    }
}
