/*
 * Modules are matched by runtime class, so a second instance of an already loaded class is skipped
 * and never runs.
 */
package app.plugin.loader

import android.app.Application

/** Loads the app's plug-in modules, each once; a module that is a Runnable runs as it loads. */
object RhinoManager {
    private val loaded = ArrayList<Any>()

    fun load(app: Application, modules: List<Any>) {
        for (module in modules) {
            if (loaded.none { it.javaClass == module.javaClass }) {
                loaded.add(module)
                (module as? Runnable)?.run()
            }
        }
    }
}
