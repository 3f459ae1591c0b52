/*
 * Maps the string form of a domain name's status to typed values and back. Each known status is a
 * singleton whose value holds the exact string and whose toString gives a readable name.
 * SdkUnknown keeps any other string instead of rejecting it. The companion's fromValue turns a
 * string into the matching singleton, and values lists the six known ones.
 */
package aws.sdk.kotlin.services.apigateway.model

/** Possible values for status of a `DomainName` resource. */
public sealed class DomainNameStatus {
  /**
   * Serialize with value, not toString, since the two differ, as in "PENDING_CERTIFICATE_REIMPORT"
   * versus "PendingCertificateReimport".
   */
  public abstract val value: kotlin.String

  public object Available : DomainNameStatus() {
    override val value: kotlin.String = "AVAILABLE"

    public override fun toString(): kotlin.String = "Available"
  }

  public object Failed : DomainNameStatus() {
    override val value: kotlin.String = "FAILED"

    public override fun toString(): kotlin.String = "Failed"
  }

  public object Pending : DomainNameStatus() {
    override val value: kotlin.String = "PENDING"

    public override fun toString(): kotlin.String = "Pending"
  }

  public object PendingCertificateReimport : DomainNameStatus() {
    override val value: kotlin.String = "PENDING_CERTIFICATE_REIMPORT"

    public override fun toString(): kotlin.String = "PendingCertificateReimport"
  }

  public object PendingOwnershipVerification : DomainNameStatus() {
    override val value: kotlin.String = "PENDING_OWNERSHIP_VERIFICATION"

    public override fun toString(): kotlin.String = "PendingOwnershipVerification"
  }

  public object Updating : DomainNameStatus() {
    override val value: kotlin.String = "UPDATING"

    public override fun toString(): kotlin.String = "Updating"
  }

  /**
   * As a data class, two SdkUnknown instances holding the same string compare equal.
   */
  public data class SdkUnknown(override val value: kotlin.String) : DomainNameStatus() {
    override fun toString(): kotlin.String = "SdkUnknown($value)"
  }

  public companion object {
    private val values: List<DomainNameStatus> = listOf(
      Available,
      Failed,
      Pending,
      PendingCertificateReimport,
      PendingOwnershipVerification,
      Updating
    )

    /**
     * Matching is exact and case-sensitive: "FAILED" gives Failed, while "failed" gives
     * SdkUnknown("failed").
     */
    public fun fromValue(`value`: kotlin.String): DomainNameStatus = when (value) {
      "PENDING_CERTIFICATE_REIMPORT" -> PendingCertificateReimport
      "PENDING" -> Pending
      "PENDING_OWNERSHIP_VERIFICATION" -> PendingOwnershipVerification
      "AVAILABLE" -> Available
      "FAILED" -> Failed
      "UPDATING" -> Updating
      else -> SdkUnknown(value)
    }

    /**
     * SdkUnknown never appears in this list.
     */
    public fun values(): List<DomainNameStatus> = values
  }
}
