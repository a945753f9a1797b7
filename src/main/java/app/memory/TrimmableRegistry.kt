/*
 * Collects memory-trimmable objects and forwards a trim request to each registered one. All three
 * methods lock on the instance.
 */
package app.memory

import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import java.util.LinkedList

class TrimmableRegistry : MemoryTrimmableRegistry {

    /**
     * A list allows duplicates; remove drops only the first match.
     */
    private val trimmables = LinkedList<MemoryTrimmable>()

    @Synchronized
    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.add(trimmable)
    }

    @Synchronized
    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.remove(trimmable)
    }

    @Synchronized
    fun trim(trimType: MemoryTrimType) {
        // The lock is held while iterating, so a trimmable that registers or unregisters from
        // inside its trim re-enters the lock on the same thread and can change the list mid-loop.
        for (trimmable in trimmables) {
            trimmable.trim(trimType)
        }
    }

}
