package app.ui

import android.content.Context
import app.raldenor.DescriptorLambda

/**
 * The open-source libraries the app ships, each with its licence file under assets/licenses/.
 * All of them (AndroidX, Kotlin, kotlinx, Guava's ListenableFuture) use the Apache License 2.0.
 */
val LICENSES: List<Pair<String, String>> = listOf(
    "AndroidX (Jetpack Compose, Room, WorkManager, Glance, Lifecycle, Core)" to "apache-2.0.txt",
    "Kotlin standard library" to "apache-2.0.txt",
    "kotlinx.coroutines" to "apache-2.0.txt",
    "kotlinx.serialization" to "apache-2.0.txt",
    "Guava ListenableFuture" to "apache-2.0.txt",
)

/** A licence as the viewer shows it: "<name>\n\n<text>", the text read whole from assets/licenses/<file>. */
fun licenseText(context: Context, license: Pair<String, String>): String =
    DescriptorLambda(11, context)(license) as String
