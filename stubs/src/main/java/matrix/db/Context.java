/*
 * Stand-in for the PLM server's Java client API: a plain session holder that connects to nothing.
 * Connecting only checks that a host and a user are given; the transaction is a flag.
 */
package matrix.db;

import java.util.Locale;

import matrix.util.MatrixException;

public class Context
{
  private static int _sessionCount = 0;

  private String _host;
  private String _user;
  private String _password;
  private String _role;
  private String _vault;
  private String _application;
  private boolean _connected = false;
  private boolean _inTransaction = false;
  private Session _session = null;

  public Context(String iHost)
  {
    _host = iHost;
  }

  public void setUser(String iUser) { _user = iUser; }

  public void setPassword(String iPassword) { _password = iPassword; }

  public void setRole(String iRole) { _role = iRole; }

  public String getRole() { return _role; }

  public void setVault(String iVault) { _vault = iVault; }

  public void setApplication(String iApplication) throws MatrixException { _application = iApplication; }

  public String getApplication() throws MatrixException { return _application; }

  /**
   * Refuses a missing host or user; the password is not checked.
   */
  public void connect() throws MatrixException
  {
    if (_host == null || _host.isEmpty())
      throw new MatrixException("No host to connect to.");
    if (_user == null || _user.isEmpty())
      throw new MatrixException("No user to connect with.");
    synchronized (Context.class)
    {
      _sessionCount++;
      _session = new Session(_user + ":" + _sessionCount, getLocale().getLanguage());
    }
    _connected = true;
  }

  public boolean isConnected() { return _connected; }

  public void shutdown()
  {
    _connected = false;
    _inTransaction = false;
  }

  /**
   * A new connected context for the same host, user, role and vault.
   */
  public Context getFrameContext(String iName) throws MatrixException
  {
    Context frame = new Context(_host);
    frame.setUser(_user);
    frame.setPassword(_password);
    frame.setRole(_role);
    frame.setVault(_vault);
    frame.connect();
    return frame;
  }

  public void start(boolean iUpdate) throws MatrixException
  {
    if (!_connected)
      throw new MatrixException("Context is not connected.");
    _inTransaction = true;
  }

  public boolean isTransactionActive() { return _inTransaction; }

  public boolean commitWithCheck()
  {
    boolean committed = _inTransaction;
    _inTransaction = false;
    return committed;
  }

  public void abort()
  {
    _inTransaction = false;
  }

  public Locale getLocale() { return Locale.getDefault(); }

  public Session getSession() { return _session; }

  public String toString()
  {
    return "host=" + _host + " user=" + _user + " role=" + _role + " vault=" + _vault;
  }
}
