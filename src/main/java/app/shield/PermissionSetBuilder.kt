/*
 * Encodes permission sets as JSON string lists and picks the set a binding recovers with. A stored
 * set is used only when it decodes, is non-empty, has no blank entry and holds both the primary
 * and the secondary permission. Any other stored set is replaced by a default built from those two
 * and a consent-keyed recovery entry.
 */
package app.shield

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object PermissionSetBuilder {
    private val adapter: KSerializer<List<String>> = ListSerializer(String.serializer())

    fun serialize(permissions: Set<String>): String {
        // Sorting makes equal sets encode identically, e.g. {"b","a"} becomes ["a","b"].
        return Json.encodeToString(adapter, permissions.sorted())
    }

    fun recoveryPermissions(binding: PermissionBinding): Set<String> {
        // Malformed JSON is caught here and becomes null, which selects the default set below.
        val storedPermissions = runCatching {
            Json.decodeFromString(adapter, binding.permissionsJson).toSet()
        }.getOrNull()
        val secondaryPermission = binding.secondaryPermission
        val primaryPermission = binding.primaryPermission

        // Unreadable, empty or blank-containing sets, and sets missing either required entry, fall back to the defaults.
        return when {
            storedPermissions == null || storedPermissions.isEmpty() || storedPermissions.any(String::isBlank) -> {
                setOf(
                    primaryPermission,
                    secondaryPermission,
                    "recovery:" + joinKey(primaryPermission, "consent", binding.consentId),
                )
            }
            // Entries beyond the two required ones are kept as stored.
            storedPermissions.contains(primaryPermission) &&
                storedPermissions.contains(secondaryPermission) ->
            {
                storedPermissions
            }
            else -> {
                // This is the same default as the first branch, used when a readable set lacks
                // either required permission.
                setOf(
                    primaryPermission,
                    secondaryPermission,
                    "recovery:" + joinKey(primaryPermission, "consent", binding.consentId),
                )
            }
        }
    }

    fun toJson(permissions: Set<String>): String = serialize(permissions)

    /** The consent set stored on an ownership row; an unreadable one counts as empty. */
    fun keysOf(ownership: CaptureOwnership): Set<String> =
        runCatching { Json.decodeFromString(adapter, ownership.consentSessionIdsJson).toSet() }.getOrDefault(emptySet())
}
