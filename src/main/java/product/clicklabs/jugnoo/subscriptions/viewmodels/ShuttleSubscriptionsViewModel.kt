package product.clicklabs.jugnoo.subscriptions.viewmodels

import androidx.lifecycle.ViewModel

/**
 * View model of the passes screen that hosts the active and purchase tabs; each tab loads its own
 * list through its own view model, so this one holds no data.
 */
class ShuttleSubscriptionsViewModel : ViewModel()
