/*
 * Loads carpool vehicle and ride preferences through a view model, fills the vehicle fields, and
 * lets the user change make, model and color through chained picker dialogs before saving.
 * onActivityCreated locks the vehicle fields, observes feedResponse and preferencesResponse, wires
 * the click listeners and only then requests preferences. When preferences arrive, the response is
 * kept in preferencesResponse, up to two toggle entries are put at the front of its user
 * preference list, the list is shown in a RecyclerView and the text fields are filled. Picking a
 * make opens the model picker, and picking a model opens the color picker, with each choice kept
 * in the selected fields. Saving splits the toggle entries off the front of the list and sends the
 * rest with the chosen ids; a later feed response finishes the activity with result code 101.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.country.picker.CountryPickerDialog
import com.country.picker.OnCountryPickerListener
import com.google.gson.GsonBuilder

import kotlinx.android.synthetic.main.layout_car_pool_preferences.*

import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.adapter.PrefClickListener
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.adapter.UserPrefAdapter
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.AvailableColors
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.AvailableModels
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.CarPreferencesResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.SearchDataModel
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.UpdatePref
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.UserPreferences
import product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels.CarPoolPreferenceViewModel
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.white.R

class CarPoolPreferenceFragments : Fragment() {

    companion object {
        fun newInstance(): CarPoolPreferenceFragments = CarPoolPreferenceFragments()
    }

    /**
     * Null until the preferences observer fires, so before then the make picker finds no items and
     * shows the no-results toast.
     */
    private var preferencesResponse: CarPreferencesResponse? = null
    /**
     * Set only from the pickers, never from the response, so a make or model shown from the server
     * alone leaves these null.
     */
    private var selectedModel: AvailableModels? = null
    private var selectedMake: AvailableModels? = null
    private var selectedColor: AvailableColors? = null
    private lateinit var viewModel: CarPoolPreferenceViewModel
    /**
     * Fragment manager tags for the three picker dialogs.
     */
    private val makeTag = "vehicle_make_dialog"
    private val modelTag = "vehicle_model_dialog"
    private val colorTag = "vehicle_color_dialog"

    /**
     * Backing lists the pickers read; the make and model listeners clear and refill theirs on
     * every getItems call.
     */
    private val makeOptions = ArrayList<AvailableModels>()
    private val colorOptions = ArrayList<AvailableColors>()
    private val modelOptions = ArrayList<AvailableModels>()
    /**
     * Replaced by the adapter's list on each preference click, so savePreferences reads the edited
     * values.
     */
    private var userPreferenceList = arrayListOf<UserPreferences>()
    /**
     * These start from the response and are overwritten from the toggle entries at the start of
     * the list in savePreferences.
     */
    private var hidePhoneNo: Int? = 0
    private var allowFlexibleRide: Int? = 0

    /**
     * The edit icon is visible only while the fields are disabled; enabling the fields hides it.
     */
    private fun toggleVehicleNumberEdit() {
        val isCurrentlyEnabled = et_vehicle_number.isEnabled

        if (isCurrentlyEnabled) {
            setVehicleFieldsEnabled(false)
            idEditVehicle.visibility = View.VISIBLE

        } else {
            setVehicleFieldsEnabled(true)
            idEditVehicle.visibility = View.GONE
        }
    }

    private fun setVehicleFieldsEnabled(enabled: Boolean) {
        when (enabled) {
            true -> {
                applyEnabledStyle(et_vehicle_number)
                applyEnabledStyle(et_make)
                applyEnabledStyle(et_model)
                applyEnabledStyle(et_color)
            }
            false -> {
                applyDisabledStyle(et_vehicle_number)
                applyDisabledStyle(et_make)
                applyDisabledStyle(et_model)
                applyDisabledStyle(et_color)
            }
        }
    }

    /**
     * The cast needs an ArrayList; the observer passes the response's own list, which it creates
     * as an ArrayList when null.
     */
    private fun setupPreferenceList(preferences: List<UserPreferences>) {
        val linearLayoutManager = LinearLayoutManager(activity)
        rvPoolPreferences.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(
            rvPoolPreferences.context,
            linearLayoutManager.orientation
        )
        rvPoolPreferences.isNestedScrollingEnabled = false
        rvPoolPreferences.addItemDecoration(dividerItemDecoration)
        val adapter = UserPrefAdapter(
            preferences as ArrayList<UserPreferences>,
            object : PrefClickListener {
                // The adapter hands back its whole list after a click, not just the changed entry.
                override fun onPreferenceClicked(items: ArrayList<UserPreferences>) {
                    userPreferenceList = items
                }

            });
        rvPoolPreferences.adapter = adapter

    }

    private fun observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(CarPoolPreferenceViewModel::class.java)

        // Any feed emission, which follows a save, returns result 101 with the launching intent
        // and closes the screen.
        viewModel.feedResponse
            .observe(activity!!, { response ->
                requireActivity().setResult(101, requireActivity().intent)
                requireActivity().finish()
            })

        viewModel.preferencesResponse
            .observe(activity!!, { response ->
                Log.d(
                    "PushCustomerObserverResponse",
                    GsonBuilder().setPrettyPrinting().create().toJson(response)
                )
                preferencesResponse = response
                // Only sets the make text; selectedMake stays null, so the model picker still
                // needs a make chosen in the make picker.
                if (!response.availableModels.isNullOrEmpty()) {
                    setMakeFromFirstModel(response)
                }
                // Makes sure the list exists so the toggle inserts below have somewhere to go.
                if (response.userPreferences == null) {
                    response.userPreferences = ArrayList()
                }
                // The two toggles get -1 as their first argument. Hide-phone goes in at index 0
                // and flexible ride right after it when present, which savePreferences relies on.
                if (response.hidePhoneNo != null) {
                    val hidePhoneNoModel = UserPreferences(
                        -1,
                        getString(R.string.carpool_screen_tv_hide_phone_number),
                        response.hidePhoneNo!!
                    )
                    response.userPreferences?.add(0, hidePhoneNoModel)
                }
                if (response.allowFlexibleRide != null) {
                    val allowFlexibleRide = UserPreferences(
                        -1,
                        getString(R.string.carpool_screen_tv_allow_flexible_ride),
                        response.allowFlexibleRide!!
                    )
                    // Example: with both toggles the list becomes [hide-phone, flexible, server
                    // entries...]; with only flexible ride it goes to index 0.
                    response.userPreferences?.add(if (response.hidePhoneNo != null) 1 else 0, allowFlexibleRide)
                }
                // The card is hidden only when there are neither toggles nor server preferences.
                if (response.userPreferences.isNullOrEmpty()) {
                    cvPreferences.visibility = View.GONE
                } else {
                    cvPreferences.visibility = View.VISIBLE
                    setupPreferenceList(response.userPreferences!!)
                }
                populateFields()
            })
    }

    /**
     * Copies the response into the fields and the toggle values; must run after the observer has
     * set preferencesResponse and a non-null userPreferences, or the !! below throws.
     */
    private fun populateFields() {
        et_vehicle_number.setText(preferencesResponse?.vehicleInfo?.vehicleNumber)
        et_make.setText(preferencesResponse?.vehicleInfo?.make)
        et_model.setText(preferencesResponse?.vehicleInfo?.model)
        et_color.setText(preferencesResponse?.vehicleInfo?.color)
        // This is the same list instance as preferencesResponse.userPreferences; savePreferences
        // reads it without removing entries.
        userPreferenceList = preferencesResponse?.userPreferences!!
        hidePhoneNo = preferencesResponse?.hidePhoneNo
        allowFlexibleRide = preferencesResponse?.allowFlexibleRide

        if (!preferencesResponse?.vehicleInfo?.vehicleNumber.isNullOrEmpty() &&
            !preferencesResponse?.vehicleInfo?.make.isNullOrEmpty()
        ) {

            // Colors are loaded here only when both vehicle number and make are filled; otherwise
            // colorOptions stays empty until the make picker loads them.
            if (preferencesResponse?.availableColors != null) {
                colorOptions.clear()
                preferencesResponse!!.availableColors?.let {
                    colorOptions.addAll(it)
                }
            }
        }
    }

    private val makeInteractionListener = object :
        CountryPickerDialog.CountryPickerDialogInteractionListener<AvailableModels> {

        // Only neighbouring entries are compared, so brands [A, A, B, A] give makeOptions [A, B,
        // A].
        override fun getItems(): List<AvailableModels>? {
            makeOptions.clear()
            preferencesResponse?.availableModels?.let {
                val size = it.size
                for (i in 0 until size) {
                    // models of the same brand follow each other; list each brand once
                    if (i > 0 && it[i - 1].brand.equals(it[i].brand, ignoreCase = true)) {
                        continue
                    }
                    makeOptions.add(it[i])
                }

            }
            // Also refills colorOptions, so a later color picker has items even when
            // populateFields loaded none.
            preferencesResponse?.let {
                if (it.availableColors != null) {
                    colorOptions.clear()
                    preferencesResponse!!.availableColors?.let {
                        colorOptions.addAll(it)
                    }
                }
            }
            return makeOptions
        }

        override fun sortItems(list: List<AvailableModels>?) {
        }

        override fun canSearch(): Boolean {
            // Search is offered only when the list has more than seven entries.
            return makeOptions.size > 7
        }

    }

    /**
     * Re-picking the same brand (a case-sensitive match here) does nothing; another brand clears
     * model and color only when a model had been picked, then opens the model picker.
     */
    private val makePickerListener = OnCountryPickerListener<AvailableModels>
    { make ->
        if (selectedMake != null && selectedMake?.brand.equals(make.brand)) return@OnCountryPickerListener

        selectedMake = make
        et_make.setText(make.brand)

        if (selectedModel != null) {
            selectedModel = null
            et_model.setText("")

            selectedColor = null
            et_color.setText(null)
        }
        showModelPicker()
    }

    private val modelInteractionListener = object :
        CountryPickerDialog.CountryPickerDialogInteractionListener<AvailableModels> {
        // Copies are built before the brand check, so a model of any brand with a null id or name
        // throws; selectedMake is non-null because showModelPicker checks it first.
        override fun getItems(): List<AvailableModels>? {
            modelOptions.clear()
            preferencesResponse?.let {
                if (it.availableModels != null) {
                    for (model in it.availableModels!!) {
                        val models = AvailableModels(
                            model.modelId!!,
                            model.modelName!!
                        )

                        if (selectedMake!!.brand.equals(model.brand, ignoreCase = true)) {
                            modelOptions.add(models)
                        }

                    }
                }
            }
            return modelOptions
        }

        override fun sortItems(list: List<AvailableModels>?) {
        }

        override fun canSearch(): Boolean {
            return modelOptions.size > 7
        }

    }

    /**
     * Picking the model already selected does nothing; any other model is stored and the color
     * picker opens straight away with the current colorOptions.
     */
    private val modelPickerListener = OnCountryPickerListener<AvailableModels>
    { model ->
        if (selectedModel != null && model.modelId == selectedModel!!.modelId) return@OnCountryPickerListener

        et_model.setText(model.modelName)
        selectedModel = model

        showPicker(
            CustomisationInteractorListener(colorOptions),
            colorPickerListener, colorTag,
            getString(R.string.carpool_screen_tv_select_color)
        )
    }

    private val colorPickerListener = OnCountryPickerListener<AvailableColors>
    { color ->
        selectedColor = color
        et_color.setText(color.color)
    }

    /**
     * Holds the list reference it is given, so with colorOptions it shows whatever that list
     * contains when getItems is called.
     */
    class CustomisationInteractorListener(private var colors: List<AvailableColors>?) :
        CountryPickerDialog.CountryPickerDialogInteractionListener<AvailableColors> {
        override fun getItems(): List<AvailableColors>? {
            return colors
        }

        override fun sortItems(list: List<AvailableColors>?) {
        }

        override fun canSearch(): Boolean {
            return colors != null && colors!!.size > 7
        }
    }

    /**
     * A make shown only as text from the response does not count; the user must pick one first.
     */
    private fun showModelPicker() {
        if (selectedMake != null) {
            showPicker(
                modelInteractionListener,
                modelPickerListener, modelTag,
                getString(R.string.carpool_screen_tv_select_model)
            )
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.carpool_screen_tv_invalid_make),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * A model counts as given when one was picked or the field already shows one from the server;
     * in the second case the model id sent is null.
     */
    private fun savePreferences() {
        if (selectedModel == null && et_model.text.isNullOrEmpty()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.carpool_screen_tv_invalid_model),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // the leading entries are the hide-phone and flexible-ride toggles added locally, when present
        var toggleCount = 0
        if (preferencesResponse?.hidePhoneNo != null) {
            hidePhoneNo = userPreferenceList[toggleCount++].value
        }
        if (preferencesResponse?.allowFlexibleRide != null) {
            allowFlexibleRide = userPreferenceList[toggleCount++].value
        }
        // Copied into a new list so the toggle entries stay in the shared list for later saves.
        val serverPreferences = ArrayList(userPreferenceList.subList(toggleCount, userPreferenceList.size))

        viewModel.savePrefChanges(
            UpdatePref(
                selectedModel?.modelId,
                selectedColor?.colorId, et_vehicle_number.text.toString().trim(), hidePhoneNo,
                allowFlexibleRide, serverPreferences
            ), true
        )
    }

    /**
     * Resource 0 removes the background, so a disabled field looks like plain text.
     */
    private fun applyDisabledStyle(view: View) {
        view.setBackgroundResource(0)
        view.isEnabled = false
    }

    private fun applyEnabledStyle(view: View) {
        view.setBackgroundResource(R.drawable.background_white_rounded_bordered)
        view.isEnabled = true
    }

    /**
     * Make and color open pickers directly; model goes through showModelPicker for its make check.
     */
    private fun setClickListeners() {
        idEditVehicle.setOnClickListener { toggleVehicleNumberEdit() }
        et_make.setOnClickListener {
            showPicker(
                makeInteractionListener,
                makePickerListener, makeTag,
                getString(R.string.carpool_screen_tv_select_make)
            )
        }
        et_model.setOnClickListener {
            showModelPicker()
        }
        et_color.setOnClickListener {
            showPicker(
                CustomisationInteractorListener(colorOptions),
                colorPickerListener, colorTag,
                getString(R.string.carpool_screen_tv_select_color)
            )
        }
        btnSave.setOnClickListener { savePreferences() }
    }

    /**
     * getItems is called twice here, and the make and model listeners rebuild their lists on each
     * call; a null or empty result shows the no-results toast instead of a dialog.
     */
    fun <T : SearchDataModel> showPicker(
        interactionListener: CountryPickerDialog.CountryPickerDialogInteractionListener<T>,
        pickerListener: OnCountryPickerListener<T>,
        tag: String,
        title: String
    ) {
        if (interactionListener.getItems() != null && !interactionListener.getItems().isNullOrEmpty()) {
            val countryPicker = CountryPickerDialog.newInstance<T>(title, false)

            countryPicker.setPickerListener(pickerListener)

            countryPicker.setInteractionListener(interactionListener)

            countryPicker.show(requireActivity().supportFragmentManager, tag)
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.carpool_screen_alert_no_results_found),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The view exists by now, so the synthetic field references work; observers are registered
     * before the fetch that feeds them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fields start locked until the edit icon is pressed.
        viewModel = ViewModelProviders.of(this).get(CarPoolPreferenceViewModel::class.java)
        setVehicleFieldsEnabled(false)
        observeViewModel()
        setClickListeners()
        viewModel.fetchPreferences(HomeUtil.DefaultParams(), true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the view to the container.
        val view = inflater.inflate(
            R.layout.layout_car_pool_preferences,
            container,
            false
        )
        return view
    }

    /**
     * Throws if availableModels is empty; the observer calls this only for a non-empty list.
     */
    private fun setMakeFromFirstModel(response: CarPreferencesResponse?) {
        et_make.setText(response?.availableModels?.get(0)?.brand)
    }

    /**
     * Only calls super; nothing of this fragment is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
