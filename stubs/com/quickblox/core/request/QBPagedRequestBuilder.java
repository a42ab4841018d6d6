/* Stand-in for the QuickBlox SDK: paging of a list request (the stand-in returns every item). */
package com.quickblox.core.request;

public class QBPagedRequestBuilder {
}
