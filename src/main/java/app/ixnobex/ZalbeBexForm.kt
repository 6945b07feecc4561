/*
 * Holds a form as immutable data: an optional id, optional form data, and a list of fields. Each
 * field is tagged with __typename and carries one nullable slot per field kind. Equality and copy
 * come from the data classes, and each toString gives the same text as the data-class default.
 */
package app.ixnobex

public data class ZalbeBexForm(
  public val id: String?,
  public val data: Data?,
) {
  public override fun toString(): String = "ZalbeBexForm(id=$id, data=$data)"

  /**
   * Only formId is required. Every text and the fields list may be null, and entries inside that
   * list may also be null, so consumers must check both levels.
   */
  public data class Data(
    public val formId: String,
    public val title: String?,
    public val mobileDescription: String?,
    public val action: String?,
    public val submitLabel: String?,
    public val successConfirmation: String?,
    public val mobileSuccessThankYou: String?,
    public val expiredNotification: ExpiredNotification?,
    public val fields: List<Field?>?,
  ) {
    public override fun toString(): String =
        "Data(formId=$formId, title=$title, mobileDescription=$mobileDescription, " +
        "action=$action, submitLabel=$submitLabel, successConfirmation=$successConfirmation, " +
        "mobileSuccessThankYou=$mobileSuccessThankYou, expiredNotification=$expiredNotification, " +
        "fields=$fields)"
  }

  public data class ExpiredNotification(
    public val title: String,
    public val description: String,
  ) {
    public override fun toString(): String =
        "ExpiredNotification(title=$title, description=$description)"
  }

  /**
   * __typename is the only member that is always present; every kind-specific slot is nullable and
   * must be checked before use.
   */
  public data class Field(
    public val __typename: String,
    public val zalbeBexFormEmail: ZalbeBexFormEmail?,
    public val zalbeBexFormTelephone: ZalbeBexFormTelephone?,
    public val zalbeBexFormTextField: ZalbeBexFormTextField?,
    public val zalbeBexFormDropdown: ZalbeBexFormDropdown?,
    public val zalbeBexFormTextArea: ZalbeBexFormTextArea?,
    public val zalbeBexFormTerms: ZalbeBexFormTerms?,
    public val zalbeBexFormUpload: FormUpload?,
  ) {
    public override fun toString(): String =
        "Field(__typename=$__typename, zalbeBexFormEmail=$zalbeBexFormEmail, " +
        "zalbeBexFormTelephone=$zalbeBexFormTelephone, " +
        "zalbeBexFormTextField=$zalbeBexFormTextField, " +
        "zalbeBexFormDropdown=$zalbeBexFormDropdown, " +
        "zalbeBexFormTextArea=$zalbeBexFormTextArea, " +
        "zalbeBexFormTerms=$zalbeBexFormTerms, zalbeBexFormUpload=$zalbeBexFormUpload)"
  }
}
