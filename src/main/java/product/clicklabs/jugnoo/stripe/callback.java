/*
 * Callback that passes a selected item's status as an int.
 */
package product.clicklabs.jugnoo.stripe;

interface callback {
    void onItemSelected(int status);
}
