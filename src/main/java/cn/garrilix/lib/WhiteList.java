/*
 * Package names accepted by PackageWhitelist, all added in the constructor.
 */
package cn.garrilix.lib;

import java.util.ArrayList;

class WhiteList extends ArrayList<String> {
	WhiteList() {
        add("com.baidu.baiducamera");
        add("com.baidu.supercamera");
        add("cn.garrilix.sdkdemo");
        add("com.seldedex");
    }
}
