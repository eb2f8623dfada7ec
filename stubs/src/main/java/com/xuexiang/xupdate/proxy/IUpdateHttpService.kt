// Stand-in for XUpdate's IUpdateHttpService (JitPack only, not on Maven Central): the app's
// implementation calls none of its members, so none are declared.
package com.xuexiang.xupdate.proxy

interface IUpdateHttpService
