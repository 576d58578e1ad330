/*
 * Declares the Dagger graph root. The Application is bound through the builder, then build()
 * creates the component and inject() fills MyApplication's injected members.
 */
package product.clicklabs.jugnoo.dependecyInj;

import android.app.Application;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.p2prental.di.module.activity.ActivityModule;

/**
 * Application component: the activity injectors of ActivityModule and the view model map behind
 * ViewModelFactory. DaggerAppComponent is its generated implementation.
 */
@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, ActivityModule.class})
public interface AppComponent {

  void inject(MyApplication app);

  @Component.Builder
  interface Builder {
    /**
     * Must be called before build(), because the generated builder refuses to build without it.
     */
    @BindsInstance
    Builder application(Application application);

    AppComponent build();
  }
}
