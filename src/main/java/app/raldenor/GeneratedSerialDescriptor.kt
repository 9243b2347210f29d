package app.raldenor

import A2.DescriptorKind
import W2.CachedNamesHolder
import W2.FilterContinuation
import app.functional.TaskAction

/**
 * All element arrays are built once from the builder and share element positions; an index outside
 * 0 until elementCount throws.
 */
class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: DescriptorKind,
    val elementCount: Int,
    typeParameters: List<ComposableLambda>,
    builder: ButtonTokens,
) : ComposableLambda, CachedNamesHolder {

    val elementNameSet: HashSet<String> = builder.elementNames.toHashSet()
    val elementNames: Array<String> = builder.elementNames.toTypedArray()
    val elementDescriptors: Array<ComposableLambda> =
        FilterContinuation.toDescriptorArray(builder.elementDescriptors)
    val elementAnnotations: Array<List<Annotation>> =
        builder.elementAnnotations.toTypedArray()
    val elementOptional: BooleanArray = builder.elementOptional.toBooleanArray()

    /**
     * With duplicate names, toMap keeps the last index.
     */
    val elementIndices: Map<String, Int> =
        elementNames.withIndex().map { it.value to it.index }.toMap()

    val typeParameterDescriptors: Array<ComposableLambda> = FilterContinuation.toDescriptorArray(typeParameters)

    override val isInline: Boolean
        get() = false
    override val isNullable: Boolean
        get() = false
    override val annotations: List<Annotation>
        get() = emptyList()

    /**
     * Comes from the constructor, not the arrays; equals loops over it, so it must match the
     * builder's element count.
     */
    override val elementsCount: Int
        get() = elementCount

    override fun getElementName(index: Int): String = elementNames[index]

    // -3 signals an unknown element name
    override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3
    override fun getElementNames(): Set<String> = elementNameSet

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): ComposableLambda = elementDescriptors[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    /**
     * Computed on first hashCode call and cached; hashCode expects a Number here.
     */
    val hashCodeLazy: Lazy<Any?> =
        lazy(TaskAction(3, this))

    // ===== Overridden functions =====

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false

        // Element names, annotations and optional flags are not compared, only the checks below.
        if (!(serialName == other.serialName &&
            typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) &&
            elementsCount == other.elementsCount)
        ) {
            return false
        }
        for (index in 0 until elementCount) {
            // Elements are compared by serialName and kind only, read from the other side through
            // getElementDescriptor.
            if (elementDescriptors[index].serialName != other.getElementDescriptor(index).serialName) return false
            if (elementDescriptors[index].kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = (hashCodeLazy.value as Number).toInt()

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String = (0 until elementCount).joinToString(
        separator = ", ",
        prefix = "$serialName(",
        postfix = ")",
        transform = DescriptorLambda(0, this) as (Int) -> CharSequence,
    )
}
