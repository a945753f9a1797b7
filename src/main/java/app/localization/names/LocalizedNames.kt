/*
 * A mutable HashMap from String keys to LanguageNames; each overridden member only forwards to the
 * HashMap implementation, so lookups, removals and views behave as in a plain HashMap.
 */
package app.localization.names

class LocalizedNames : HashMap<String, LanguageNames>() {
    override fun containsKey(key: String): Boolean = super.containsKey(key)
    override fun containsValue(value: LanguageNames): Boolean = super.containsValue(value)
    /**
     * Returns null for an absent key; use getOrDefault when a fallback LanguageNames is needed.
     */
    override operator fun get(key: String): LanguageNames? = super.get(key)
    override val entries: MutableSet<MutableMap.MutableEntry<String, LanguageNames>> get() = super.entries
    override val keys: MutableSet<String> get() = super.keys
    override fun getOrDefault(key: String, defaultValue: LanguageNames): LanguageNames = super.getOrDefault(key, defaultValue)
    override val size: Int get() = super.size
    override val values: MutableCollection<LanguageNames> get() = super.values
    override fun remove(key: String): LanguageNames? = super.remove(key)
    override fun remove(key: String, value: LanguageNames): Boolean = super.remove(key, value)
}
