package aws.sdk.kotlin.services.apigateway.model

/** The API documentation snapshot of an API. */
public class DocumentationVersion private constructor(builder: Builder) {
  /** The date when the API documentation snapshot is created. */
  public val createdDate: aws.smithy.kotlin.runtime.time.Instant? = builder.createdDate
  /** The description of the API documentation snapshot. */
  public val description: kotlin.String? = builder.description
  /** The version identifier of the API documentation snapshot. */
  public val version: kotlin.String? = builder.version

  public companion object {
    @Suppress("NAME_SHADOWING", "DEPRECATION")
    public operator fun invoke(block: Builder.() -> kotlin.Unit): DocumentationVersion = Builder().apply(block).build()
  }

  override fun toString(): kotlin.String = buildString {
    append("DocumentationVersion(")
    append("createdDate=$createdDate,")
    append("description=$description,")
    append("version=$version")
    append(")")
  }

  override fun hashCode(): kotlin.Int {
    // Null fields count as 0, and the same three fields feed equals, so equal instances hash
    // alike; all-null gives 0.
    var result = createdDate?.hashCode() ?: 0
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (version?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    // Requires the exact same class, not just a subtype, so equality stays symmetric.
    if (other == null || this::class != other::class) return false

    other as DocumentationVersion

    if (createdDate != other.createdDate) return false
    if (description != other.description) return false
    if (version != other.version) return false

    return true
  }

  /**
   * Starts from a builder preloaded with all three fields, so the block only sets what changes;
   * this instance is left as it was.
   */
  public inline fun copy(block: Builder.() -> kotlin.Unit = {}): DocumentationVersion =
      Builder(this).apply(block).build()

  @aws.smithy.kotlin.runtime.SdkDsl
  public class Builder {
    /** The date when the API documentation snapshot is created. */
    public var createdDate: aws.smithy.kotlin.runtime.time.Instant? = null
    /** The description of the API documentation snapshot. */
    public var description: kotlin.String? = null
    /** The version identifier of the API documentation snapshot. */
    public var version: kotlin.String? = null

    @PublishedApi
    internal constructor()

    @PublishedApi
    internal constructor(x: DocumentationVersion) : this() {
      this.createdDate = x.createdDate
      this.description = x.description
      this.version = x.version
    }

    @PublishedApi
    internal fun build(): DocumentationVersion = DocumentationVersion(this)

    // Returns the builder unchanged; no field is filled in or checked.
    internal fun correctErrors(): Builder {
      return this
    }
  }
}
