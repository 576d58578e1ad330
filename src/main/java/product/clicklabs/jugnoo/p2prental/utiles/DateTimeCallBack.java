/*
 * Callback that reports a chosen date, a chosen time, or both, as strings.
 */
package product.clicklabs.jugnoo.p2prental.utiles;

public interface DateTimeCallBack {
    void onDateSet(String date);

    void onTimeSet(String time);

    void onDateTimeSet(String date, String time);
}
