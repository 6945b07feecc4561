// Stands in for the survey SDK's metadata entry (af.a_2 in the published SDK): one key and value that
// the app adds before it triggers a form event, sent with the form's answers.
package af

class a_2(val key: String, val value: String)
