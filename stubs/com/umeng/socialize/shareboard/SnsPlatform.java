// Stand-in for Umeng's share-board entry (com.umeng.socialize.shareboard.SnsPlatform).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
