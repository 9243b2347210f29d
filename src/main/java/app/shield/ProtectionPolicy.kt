/*
 * Groups the excluded and fantasy package-name sets with the app's own package.
 */
package app.shield

data class ProtectionPolicy(
    val excludedPackages: Set<String>,
    val fantasyPackages: Set<String>,
    val ownPackage: String
)
