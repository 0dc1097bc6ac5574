/*
 * Each invoke casts target and arg to the types that its kind expects, so a mismatched pair throws
 * ClassCastException. Any kind other than 0, 1 or 2 falls to the last branch. Only kind 0 returns
 * a value; the other kinds return Unit. invoke redoes the work on every call.
 */
package app.json3

import android.net.ConnectivityManager
import java.util.UUID

// Runs the action selected by kind: building the alternate-name map of a descriptor, dropping the
// shared network callback, removing a tracker listener, or cancelling work by id.


internal class DeferredAction(val kind : Int, val target : Any, val arg : Any) : () -> Any? {
    override fun invoke(): Any? = when(kind){
        0 -> {
            val namesMap = LinkedHashMap<String, Int>()
            val json = arg as g8.b_2
            val descriptor = target as kotlinx.serialization.descriptors.SerialDescriptor
            DescriptorNames.checkDescriptor(descriptor, json)
            val count = descriptor.elementsCount
            for (i in 0 until count) {
                // singleOrNull gives null when an element has no g8.e annotation or more than one.
                // Either way, that element adds no names.
                val annotation = descriptor.getElementAnnotations(i).filterIsInstance<g8.e>().singleOrNull()
                annotation?.names?.forEach { name ->
                    val what = if (descriptor.kind == kotlinx.serialization.descriptors.SerialKind.ENUM) "enum value" else "property"
                    // Any repeated name throws, even one listed twice on the same element. For
                    // example, if element 0 lists "a" and "b" and element 1 lists "b", the
                    // exception names elements 0 and 1.
                    if (namesMap.containsKey(name)) {
                        throw kotlinx.serialization.SerializationException(
                            "The suggested name '$name' for $what ${descriptor.getElementName(i)} is already one of the names for $what ${descriptor.getElementName(namesMap.getValue(name))} in $descriptor"
                        )
                    }
                    namesMap[name] = i
                }
            }
            // A descriptor with no alternate names gets emptyMap instead of the empty
            // LinkedHashMap.
            if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
        }
        1 -> {
            val constraintKey = target as l2.f_2
            val connManager = arg as ConnectivityManager
            // The network callback l2.l_2.a is unregistered only when removing this key leaves
            // l2.l_2.c empty. Fields f, d and e are reset at that point too. Otherwise the
            // callback stays registered.
            synchronized(l2.l_2.b) {
                val callbacks = l2.l_2.c
                callbacks.remove(constraintKey)
                if (callbacks.isEmpty()) {
                    h2.y_2.e().a(l2.r_2.a, "NetworkRequestConstraintController unregister shared callback")
                    connManager.unregisterNetworkCallback(l2.l_2.a)
                    l2.l_2.f = false
                    l2.l_2.d = null
                    l2.l_2.e = false
                }
            }
            Unit
        }
        2 -> {
            val req = target as m2.c_2
            val callback = arg as m2.a_2
            val tracker = req.a
            synchronized(tracker.c) {
                val removed = tracker.d.remove(callback)
                // tracker.d() runs only if this call actually removed the callback and the
                // collection is now empty. A callback that was not present changes nothing.
                if (removed && tracker.d.isEmpty()) tracker.d()
            }
            Unit
        }
       else ->{
           val wm = target as i2.t_2
           val wmDb = wm.e
           val workSpecId = arg as UUID
           // o() is reached only if q2.g_2.a returns normally, while f() runs in every case.
           wmDb.b()
           try{
               q2.g_2.a(wm, workSpecId.toString())
               wmDb.o()
           }finally {
               wmDb.f()
           }
           // This runs only when the block above finishes without throwing. An exception leaves
           // through the finally and skips this call.
           i2.h_2.b(
               wm.d,
               wm.e,
               wm.g
           )
           Unit
       }

    }
}
