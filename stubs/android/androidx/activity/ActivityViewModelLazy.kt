// Stands in for the viewModels() delegate of the activity library (activity-ktx, not served here): the activity's
// view model of type VM, looked up in its ViewModelStore on first use.
@file:JvmName("ActivityViewModelLazyKt")

package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

public inline fun <reified VM : ViewModel> ComponentActivity.viewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(
        viewModelStore,
        factoryProducer?.invoke() ?: defaultViewModelProviderFactory,
        extrasProducer?.invoke() ?: defaultViewModelCreationExtras
    ).get(VM::class.java)
}
