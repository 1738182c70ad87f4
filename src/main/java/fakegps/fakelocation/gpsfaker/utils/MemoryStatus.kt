package fakegps.fakelocation.gpsfaker.utils

/**
 * 内存状态枚举
 */
enum class MemoryStatus {
    /**
     * Declared from least to most severe, with UNKNOWN last. Reordering changes the ordinals.
     */
    NORMAL,      // 正常状态
    LOW,         // 低内存状态
    CRITICAL,    // 严重内存不足
    UNKNOWN      // 未知状态
}
