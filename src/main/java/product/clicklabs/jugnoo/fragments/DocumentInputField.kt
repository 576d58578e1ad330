/*
 * Builds one form input around a given EditText. The init block sets the starting text and enabled
 * state and then, depending on the type, the keyboard class, a character filter or a tap-to-pick
 * dialog. Date and choice pickers write through setValue. It changes the text only when the value
 * differs and then blanks every field registered as depending on this one, so a chain of
 * references clears in turn. setRefField and setConfirmField can only link fields that already
 * exist.
 */
package product.clicklabs.jugnoo.fragments

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import product.clicklabs.jugnoo.retrofit.model.DocFieldsInfo
import java.util.Calendar
import java.util.Locale

/**
 * One input of the document upload form, built for a DocFieldsInfo of the document: it drives the
 * EditText created for it ([masterUnderline]) by the field type (text, number, date, single or
 * multiple choice from [set]) and gives the value typed or picked ([valueProvider]). A field may
 * depend on another (its reference: a choice list that is cleared when the reference changes) and
 * may have to repeat another (its confirmation field, compared on submit).
 */
class DocumentInputField(
    val listPosition: Int,
    val key: String,
    val label: String?,
    val type: String?,
    private val masterUnderline: EditText,
    masterValue: String?,
    masterEditable: Boolean,
    val set: List<DocFieldsInfo>?,
    val setValue: ArrayList<String>?,
    private val context: Context,
    val secure: Int,
    val mandatory: Boolean,
    val refKey: String?,
    val confirmKey: String?
) {
    var refField: DocumentInputField? = null
        private set
    var confirmField: DocumentInputField? = null
        private set
    /**
     * These are the fields whose refField is this one; each is blanked when a pick here changes
     * the value.
     */
    private val dependents = ArrayList<DocumentInputField>()

    init {
        masterUnderline.setText(masterValue ?: "")
        masterUnderline.isEnabled = masterEditable
        // Types not listed here, including a null type, keep the EditText's own input type and
        // filters as free text.
        when (type) {
            DocumentUploadFragment.FieldTypes.INT.type -> masterUnderline.inputType = InputType.TYPE_CLASS_NUMBER
            // Each filter array replaces any filters the EditText already had. Only letters and
            // digits pass, plus the one extra character given.
            DocumentUploadFragment.FieldTypes.TEXT_NS.type -> masterUnderline.filters = arrayOf(charFilter(""))
            DocumentUploadFragment.FieldTypes.TEXT_NS_SPACE.type -> masterUnderline.filters = arrayOf(charFilter(" "))
            DocumentUploadFragment.FieldTypes.TEXT_NS_HYPHEN.type -> masterUnderline.filters = arrayOf(charFilter("-"))
            DocumentUploadFragment.FieldTypes.DATE.type,
            DocumentUploadFragment.FieldTypes.DATE_PAST.type,
            DocumentUploadFragment.FieldTypes.DATE_FUTURE.type -> pickOnClick { pickDate() }
            DocumentUploadFragment.FieldTypes.SET_SS.type,
            DocumentUploadFragment.FieldTypes.SET_SS_REF.type -> pickOnClick { pickFromSet(false) }
            DocumentUploadFragment.FieldTypes.SET_MS.type -> pickOnClick { pickFromSet(true) }
        }
        // Adds the password variation that matches the current class. A number field gets
        // TYPE_CLASS_NUMBER with TYPE_NUMBER_VARIATION_PASSWORD; any other class gets the text
        // variation.
        if (secure == 1) {
            masterUnderline.inputType = masterUnderline.inputType or
                if ((masterUnderline.inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER)
                    InputType.TYPE_NUMBER_VARIATION_PASSWORD
                else InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }

    /** What the field holds now, trimmed; blank when nothing was typed or picked. */
    fun valueProvider(): String? = masterUnderline.text?.toString()?.trim()

    /** The field whose choice this one depends on: changing it clears this field. */
    fun setRefField(field: DocumentInputField?) {
        refField = field
        field?.dependents?.add(this)
    }

    /** The field whose value this one must repeat. */
    fun setConfirmField(field: DocumentInputField?) {
        confirmField = field
    }

    private fun setValue(value: String) {
        // Only picks go through here. Typed text changes the EditText directly and clears no
        // dependents, and picking the same value again leaves dependents alone.
        if (value != valueProvider()) {
            masterUnderline.setText(value)
            // A dependent that was not already blank clears its own dependents in turn, so with A
            // → B → C a change in A empties both B and C.
            dependents.forEach { it.setValue("") }
        }
    }

    /**
     * Returns null to accept the input unchanged, otherwise the characters it kept. Pasting "AB-12
     * x" into a hyphen field keeps "AB-12x", 6 of 7 characters, so that shorter string replaces
     * the input.
     */
    private fun charFilter(allowed: String) = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (Character.isLetterOrDigit(c) || allowed.indexOf(c) >= 0) kept.append(c)
        }
        if (kept.length == end - start) null else kept.toString()
    }

    private fun pickOnClick(picker: () -> Unit) {
        masterUnderline.isFocusable = false
        masterUnderline.isClickable = true
        masterUnderline.setOnClickListener { picker() }
    }

    /** Dates are sent as yyyy-MM-dd; past/future types keep the picker on their side of today. */
    private fun pickDate() {
        val cal = Calendar.getInstance()
        // The picker's month is zero-based, hence month + 1: March arrives as 2 and is written as
        // 03. The picker opens on today.
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            setValue(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day))
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        when (type) {
            DocumentUploadFragment.FieldTypes.DATE_PAST.type -> dialog.datePicker.maxDate = cal.timeInMillis
            DocumentUploadFragment.FieldTypes.DATE_FUTURE.type -> dialog.datePicker.minDate = cal.timeInMillis
        }
        dialog.show()
    }

    /** Choices are the labels of [set]; several picked ones are sent comma-separated. */
    private fun pickFromSet(multiple: Boolean) {
        val options = (set ?: emptyList()).map { it.getLabel() ?: "" }.toTypedArray()
        if (options.isEmpty()) return
        val current = valueProvider()?.split(",")?.map { it.trim() } ?: emptyList()
        val builder = AlertDialog.Builder(context).setTitle(label)
        if (multiple) {
            val checked = BooleanArray(options.size) { options[it] in current }
            // Ticks only update the local array. Nothing is written until OK is pressed, and
            // cancelling keeps the old value.
            builder.setMultiChoiceItems(options, checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    setValue(options.filterIndexed { i, _ -> checked[i] }.joinToString(","))
                }
        } else {
            // indexOf gives -1 when the current value matches no label, so nothing is preselected.
            // A tap writes that label and closes the dialog at once.
            builder.setSingleChoiceItems(options, options.indexOf(current.firstOrNull())) { d, which ->
                setValue(options[which])
                d.dismiss()
            }
        }
        builder.show()
    }
}
