/*
 * Enumerates the SDK's error kinds, each pairing a message with a numeric string code that callers
 * read through getCode and getMessage. The codes fall in bands: 1000 for caught exceptions, 2000s
 * for app id and container checks, 3000s for fill, 4000s for request limits, manifest and
 * permission checks, and 5000 for material.
 */
package com.altavel.adsdk.request;

/**
 *
 * SDK的错误码
 *
 */
public enum ErrorCode {

    TRY_EXCEPTION("异常捕获,请查看控制台错误日志.","1000"),

    APPID_ERRO("APPID不能为空","2000"),
    REQUEST_ADROOM_ERR("容器尺寸异常.","2001"),
    ADROOM_ERR("父容器校验失败.","2002"),

    AD_NOT_FOUND("暂无填充","3000"),
    FOUND_AD_ERR("后台其他限制","3001"),


    NOT_SEND_REQUEST_ONEHOUS_LIMIT("连续5次请求返回失败后,1小时内不能发送请求","4000"),
    APP_FREQUENCY_LIMIT("本地请求频率限制6秒","4001"),
    PARAMETER_ERR_LIMIT("参数错误,SDK获取授权数据失败.","4002"),
    PKG_RULE_LIMIT("包名规则控制","4003"),
    REQUEST_STATE_LIMIT("请求中","4004"),

    MANIFESTS_ID_ERR("AppId不能为空.","4005"),
    MANIFESTS_ERR("清单文件缺少配置.","4006"),
    MANIFESTS_FP_ERR("清单文件缺少FileProvider配置.","4007"),
    MANIFESTS_DS_ERR("清单文件缺少Service配置.","4008"),
    MANIFESTS_A_ERR("清单文件缺少Activity配置.","4009"),

    MATERIAL_ERR("素材错误","5000"),

    APP_NOT_FOUND("deep link 应用不存在","4010"),
    /**
     * The three permission entries share code 4011, so getCode alone cannot tell them apart;
     * compare the enum constant instead.
     */
    PERMISSION_PHONE_STATE("permission read phone state denied","4011"),
    PERMISSION_READ_STORAGE("permission read storage state denied","4011"),
    PERMISSION_WRITE_STORAGE("permission write storage state denied","4011");
    private String message;
    private String code;

    ErrorCode(String message, String code) {
        this.message = message;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
