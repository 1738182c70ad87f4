/*
 * Function object that dispatches on kind. Kind 0 casts target to a BaseActivity and yields that
 * activity's StatusViewModel, so target must then be the activity or the cast throws.
 */
package app.status

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryFunction(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind other than 0 hands back target untouched, so the function then acts as a
        // constant supplier.
        when (kind) {
            0 -> {
                val owner = target as BaseActivity
                val viewModelStore = owner.viewModelStore
                val factory = owner.defaultViewModelProviderFactory
                val viewModelProvider = ViewModelProvider(viewModelStore, factory, owner.defaultViewModelCreationExtras)
                owner.initViewModel()
                // ViewModelProvider.get returns the StatusViewModel already held in the activity's
                // store and builds one with the factory only on first request.
                return viewModelProvider.get(StatusViewModel::class.java)
            }
            else -> return target
        }
    }
}
