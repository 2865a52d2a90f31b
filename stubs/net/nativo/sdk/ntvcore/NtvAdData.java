// Stand-in for the Nativo SDK 5.x (net.nativo.sdk:nativo-sdk, vendor-hosted, not served). Written from its callers
// (FeedItemAdapter). No campaign is ever served here, so none is made.
package net.nativo.sdk.ntvcore;

public final class NtvAdData {
    private Integer adID;
    private String title;
    private String sponsoredArticleURL;

    private NtvAdData() {
    }

    public Integer getAdID() {
        return adID;
    }

    public String getTitle() {
        return title;
    }

    public String getSponsoredArticleURL() {
        return sponsoredArticleURL;
    }

    public enum NtvAdTemplateType {
        NATIVE
    }
}
