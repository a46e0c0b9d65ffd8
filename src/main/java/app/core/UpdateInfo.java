/*
 * Holds a latest-version string and a download URL, both set once in the constructor. Only the
 * version has a getter, while toString renders both.
 */
package app.core;

public class UpdateInfo {

  private String latestVersion;
  private String downloadUrl;

  public UpdateInfo(String latestVersion, String downloadUrl) {
    this.latestVersion = latestVersion;
    this.downloadUrl = downloadUrl;
  }

  public String getLatestVersion() {
    return latestVersion;
  }



  @Override
  public String toString() {
    return "Update{" +
            "latestVersion='" + latestVersion + '\'' +
            ", downloadUrl='" + downloadUrl + '\'' +
            '}';
  }
}
