package com.drarelia.livevideocall.randomchat.babe_NewAdsCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app list that FirebaseDownloadService1 fetches, shared by the whole process. Rows are
 * appended from its background task.
 */
public class AppListHolder {
    public static final List<AppItem> apps = Collections.synchronizedList(new ArrayList<AppItem>());
}
