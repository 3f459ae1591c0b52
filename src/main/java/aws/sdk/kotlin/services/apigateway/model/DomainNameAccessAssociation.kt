package aws.sdk.kotlin.services.apigateway.model

/** Represents a cross-account domain access association for a private, regional custom domain. */
public class DomainNameAccessAssociation private constructor(builder: Builder) {
  /**
   * The identifier of the access association source of a domain name access association. For an
   * access association of an AWS owned domain, the source can be the VPC endpoint ID. For an access
   * association of a private, regional custom domain in another AWS account, the source can be the
   * domain name ARN.
   */
  public val accessAssociationSource: kotlin.String? = builder.accessAssociationSource
  /** The type of access association source of a domain name access association. */
  public val accessAssociationSourceType: aws.sdk.kotlin.services.apigateway.model.AccessAssociationSourceType? = builder.accessAssociationSourceType
  /** The Amazon Resource Name (ARN) of a domain name access association. */
  public val domainNameAccessAssociationArn: kotlin.String? = builder.domainNameAccessAssociationArn
  /** The ARN of a private, regional, custom domain name with an access association. */
  public val domainNameArn: kotlin.String? = builder.domainNameArn
  /**
   * The collection of tags. Each tag element is associated with a given resource.
   */
  public val tags: Map<String, String>? = builder.tags

  public companion object {
    @Suppress("NAME_SHADOWING", "DEPRECATION")
    public operator fun invoke(block: Builder.() -> kotlin.Unit): DomainNameAccessAssociation =
        Builder().apply(block).build()
  }

  override fun toString(): kotlin.String = buildString {
    append("DomainNameAccessAssociation(")
    append("accessAssociationSource=$accessAssociationSource,")
    append("accessAssociationSourceType=$accessAssociationSourceType,")
    append("domainNameAccessAssociationArn=$domainNameAccessAssociationArn,")
    append("domainNameArn=$domainNameArn,")
    // Prints every tag key and value in full.
    append("tags=$tags")
    append(")")
  }

  override fun hashCode(): kotlin.Int {
    var result = accessAssociationSource?.hashCode() ?: 0
    result = 31 * result + (accessAssociationSourceType?.hashCode() ?: 0)
    result = 31 * result + (domainNameAccessAssociationArn?.hashCode() ?: 0)
    result = 31 * result + (domainNameArn?.hashCode() ?: 0)
    // Null tags add 0, and Map.hashCode of an empty map is also 0, so both hash alike even though
    // equals tells them apart.
    result = 31 * result + (tags?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    // Requires the exact same class, not just a subtype, so equality stays symmetric.
    if (other == null || this::class != other::class) return false

    other as DomainNameAccessAssociation

    if (accessAssociationSource != other.accessAssociationSource) return false
    if (accessAssociationSourceType != other.accessAssociationSourceType) return false
    if (domainNameAccessAssociationArn != other.domainNameAccessAssociationArn) return false
    if (domainNameArn != other.domainNameArn) return false
    // A null tags map and an empty one are not equal, so an absent map and an empty map compare
    // differently.
    if (tags != other.tags) return false

    return true
  }

  /**
   * Builder(this) preloads all five fields, so the block only sets what changes; the original
   * keeps its values, but shares its tags map with the copy unless the block replaces it.
   */
  public inline fun copy(block: Builder.() -> kotlin.Unit = {}): DomainNameAccessAssociation =
      Builder(this).apply(block).build()

  @aws.smithy.kotlin.runtime.SdkDsl
  public class Builder {
    /**
     * The identifier of the access association source of a domain name access association. For an
     * access association of an AWS owned domain, the source can be the VPC endpoint ID. For an access
     * association of a private, regional custom domain in another AWS account, the source can be the
     * domain name ARN.
     */
    public var accessAssociationSource: kotlin.String? = null
    /** The type of access association source of a domain name access association. */
    public var accessAssociationSourceType: aws.sdk.kotlin.services.apigateway.model.AccessAssociationSourceType? = null
    /** The Amazon Resource Name (ARN) of a domain name access association. */
    public var domainNameAccessAssociationArn: kotlin.String? = null
    /** The ARN of a private, regional, custom domain name with an access association. */
    public var domainNameArn: kotlin.String? = null
    /**
     * The collection of tags. Each tag element is associated with a given resource.
     */
    public var tags: Map<String, String>? = null

    @PublishedApi
    internal constructor()

    @PublishedApi
    internal constructor(x: DomainNameAccessAssociation) : this() {
      this.accessAssociationSource = x.accessAssociationSource
      this.accessAssociationSourceType = x.accessAssociationSourceType
      this.domainNameAccessAssociationArn = x.domainNameAccessAssociationArn
      this.domainNameArn = x.domainNameArn
      // Assigns the map reference, so the copy and the source hold the same tags map object.
      this.tags = x.tags
    }

    @PublishedApi
    internal fun build(): DomainNameAccessAssociation = DomainNameAccessAssociation(this)

    // Returns the builder unchanged; no field is filled in or checked.
    internal fun correctErrors(): Builder {
      return this
    }
  }
}
