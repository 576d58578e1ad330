/*
 * A view receives its presenter typed as T, so it needs no cast.
 */
package product.clicklabs.jugnoo.home;

/**
 * A screen of a presenter/view pair: the presenter is handed to it once, after both exist.
 */
public interface BaseView<T> {
    void attachPresenter(T presenter);
}
