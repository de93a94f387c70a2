/*
 * Stand-in for the PLM server's Java client API: the session a connected Context holds.
 */
package matrix.db;

public class Session
{
  private String _sessionId;
  private String _language;

  Session(String iSessionId, String iLanguage)
  {
    _sessionId = iSessionId;
    _language = iLanguage;
  }

  public String getSessionId() { return _sessionId; }

  public String getLanguage() { return _language; }
}
