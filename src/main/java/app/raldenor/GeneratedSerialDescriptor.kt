/*
 * Describes a serializable class to kotlinx.serialization from the element data gathered in a
 * ClassSerialDescriptorBuilder. Names, descriptors, annotations and optional flags are copied into
 * parallel arrays indexed by element position. Lookups by name go through elementIndices, while
 * lookups by index read the arrays directly, so an out-of-range index throws. Equality compares
 * the serial name, the type parameters, the element count, and each element's serial name and
 * kind. The hash is produced once through a lazy TaskAction(3, this), and toString formats each
 * element through DescriptorLambda case 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.raldenor

import app.functional.TaskAction
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.CachedNames
import kotlinx.serialization.internal.compactArray

class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    val elementCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: ClassSerialDescriptorBuilder,
) : SerialDescriptor, CachedNames {

    /**
     * Backs serialNames for CachedNames; duplicate names collapse into one entry.
     */
    val elementNameSet: HashSet<String> = builder.elementNames.toHashSet()
    val elementNames: Array<String> = builder.elementNames.toTypedArray()
    val elementDescriptors: Array<SerialDescriptor> =
        builder.elementDescriptors.compactArray()
    val elementAnnotations: Array<List<Annotation>> =
        builder.elementAnnotations.toTypedArray()
    val elementOptional: BooleanArray = builder.elementOptionality.toBooleanArray()

    /**
     * If a name occurs twice, toMap keeps the later index.
     */
    val elementIndices: Map<String, Int> =
        elementNames.withIndex().map { it.value to it.index }.toMap()

    val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.compactArray()

    override val isInline: Boolean
        get() = false
    override val isNullable: Boolean
        get() = false
    override val annotations: List<Annotation>
        get() = emptyList()

    /**
     * Taken from the constructor, not from the array sizes, so equals and toString rely on the
     * arrays holding at least elementCount entries.
     */
    override val elementsCount: Int
        get() = elementCount

    override fun getElementName(index: Int): String = elementNames[index]

    // -3 signals an unknown element name
    override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3
    override val serialNames: Set<String> get() = elementNameSet

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    /**
     * Computed on first hashCode call only, and the result must be a Number because hashCode casts
     * it.
     */
    val hashCodeLazy: Lazy<Any?> =
        lazy(TaskAction(3, this))

    // ===== Overridden functions =====

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false

        if (!(serialName == other.serialName &&
            typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) &&
            elementsCount == other.elementsCount)
        ) {
            return false
        }
        // Counts already match here, so other has an element for every index; element names and
        // annotations are not compared, so descriptors differing only there are equal.
        for (index in 0 until elementCount) {
            if (elementDescriptors[index].serialName != other.getElementDescriptor(index).serialName) return false
            if (elementDescriptors[index].kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = (hashCodeLazy.value as Number).toInt()

    /**
     * For serialName "Point" with elements x and y of kind kotlin.Int this yields "Point(x:
     * kotlin.Int, y: kotlin.Int)"; the cast works because case 0 always returns a String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun toString(): String = (0 until elementCount).joinToString(
        separator = ", ",
        prefix = "$serialName(",
        postfix = ")",
        transform = DescriptorLambda(0, this) as (Int) -> CharSequence,
    )
}
