/*
 * Copies every bundled asset under providers/ruleset into a providers/ruleset subfolder of three
 * app-private folders: imported/<uuid>, a shared processing folder and pending/<uuid>. Free space,
 * the uuid and folder creation are checked first, and any failed check stops the import. The
 * outcome is saved as the firstImportConfig preference and also returned, so callers can read it
 * later without running the import again.
 */
package com.selderix.acc.util

import android.content.Context
import android.content.res.AssetManager
import com.blankj.utilcode.util.SPUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object SubscribeConfigUtils {

    /**
     * 导入配置文件
     * @param context 上下文
     * @param uuid 订阅ID
     * @return Boolean 导入是否成功
     */
    fun import(context: Context, uuid: String): Boolean {
        val assetManager: AssetManager = context.assets

        val importedDir = File(context.filesDir, "imported/${uuid}")
        val processingDir = File(context.filesDir, "processing")
        val pendingDir = File(context.filesDir, "pending/${uuid}")

        return try {
            // 检查存储空间是否足够（至少需要10MB空间）
            val availableSpace = context.filesDir.freeSpace / (1024 * 1024) // MB
            if (availableSpace < 10) {
                SPUtils.getInstance().put("firstImportConfig", false)
                return false
            }

            // 检查路径参数是否包含非法字符
            if (uuid.contains("/") || uuid.contains(":")) {
                SPUtils.getInstance().put("firstImportConfig", false)
                return false
            }

            // 创建目录
            val directories = listOf(importedDir, processingDir, pendingDir)
            for (dir in directories) {
                // mkdirs returns false when the folder already exists, so only a folder that is
                // still missing counts as failure and a repeat import passes.
                if (!dir.mkdirs() && !dir.exists()) {
                    SPUtils.getInstance().put("firstImportConfig", false)
                    return false
                }
            }

            // 创建子目录
            val importedRulesetDir = File(importedDir, "providers/ruleset")
            val processingRulesetDir = File(processingDir, "providers/ruleset")
            val pendingRulesetDir = File(pendingDir, "providers/ruleset")
            val rulesetDirs = listOf(importedRulesetDir, processingRulesetDir, pendingRulesetDir)

            for (dir in rulesetDirs) {
                if (!dir.mkdirs() && !dir.exists()) {
                    SPUtils.getInstance().put("firstImportConfig", false)
                    return false
                }
            }

            // 获取ruleset文件列表
            val files = assetManager.list("providers/ruleset")?.toList() ?: emptyList()
            var allSuccess = true

            for (filename in files) {
                try {
                    // 复制到所有目录
                    for (targetDir in rulesetDirs) {
                        // The asset is reopened for each target folder because copyTo consumes the
                        // stream.
                        assetManager.open("providers/ruleset/$filename").use { inputStream ->
                            val targetFile = File(targetDir, filename)
                            FileOutputStream(targetFile).use { outputStream ->
                                inputStream.copyTo(outputStream)
                            }

                            // 验证文件是否成功创建
                            if (!targetFile.exists() || targetFile.length() <= 0) {
                                allSuccess = false
                            }
                        }
                    }
                } catch (e: IOException) {
                    allSuccess = false
                }
            }

            // Each early return above stores false, so the preference always matches the returned
            // value.
            SPUtils.getInstance().put("firstImportConfig", allSuccess)
            allSuccess

        } catch (e: Exception) {
            SPUtils.getInstance().put("firstImportConfig", false)
            false

        }
    }
}
