/*
 * Builds a new ViewModelFactory on every get call, passing it the view model map read fresh from
 * the provider. create wraps a provider, and newInstance does the construction for both paths.
 */
package product.clicklabs.jugnoo.carpool.poolride.dependInj;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory of the carpool ViewModelFactory (generated style): builds it over the view model
 * map the component provides.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * Queried on every get, so each ViewModelFactory receives whatever map the provider returns at
   * that moment.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(viewModelsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new ViewModelFactory_Factory(viewModelsProvider);
  }

  @SuppressWarnings("unchecked")
  public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    // The raw Map cast passes the map to the constructor without a generic type check; the
    // unchecked warning this raises is suppressed above.
    return new ViewModelFactory((Map) viewModels);
  }
}
