package app.restore

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

/**
 * Saved state provider registered under the "androidx.savedstate.Restarter" key.
 * It stores the added class names under "classes_to_restore".
 */
class RestartClassesProvider(registry: SavedStateRegistry) : SavedStateRegistry.SavedStateProvider {
    /**
     * Insertion-ordered set: a name added twice is stored once, at its first position.
     */
    private val classes: MutableSet<String> = LinkedHashSet()

    init {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    fun add(className: String) {
        classes.add(className)
    }

    override fun saveState(): Bundle {
        val bundle = Bundle()
        // Copies the names into a new list when state is saved.
        bundle.putStringArrayList("classes_to_restore", ArrayList<String>(classes))
        return bundle
    }
}
