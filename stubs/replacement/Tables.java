// Part of the replacement backend: its fixed tables, the regions of the region picker and the
// questions of the customer-service page.
package replacement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Tables {
    private static final Map<String, String[]> REGIONS = new LinkedHashMap<>();

    static {
        REGIONS.put("44|广东省", new String[]{"4403|深圳市", "4401|广州市", "4419|东莞市"});
        REGIONS.put("33|浙江省", new String[]{"3301|杭州市", "3302|宁波市"});
        REGIONS.put("11|北京市", new String[]{"1101|北京市"});
    }

    private static Map<String, Object> region(String idAndName) {
        String[] parts = idAndName.split("\\|");
        return Map.of("id", parts[0], "name", parts[1]);
    }

    static List<Map<String, Object>> provinces() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String province : REGIONS.keySet()) {
            list.add(region(province));
        }
        return list;
    }

    static List<Map<String, Object>> cities(String parentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        REGIONS.forEach((province, cities) -> {
            if (province.startsWith(parentId + "|")) {
                for (String city : cities) {
                    list.add(region(city));
                }
            }
        });
        return list;
    }

    static List<Map<String, Object>> problems() {
        return List.of(
                Map.of("label", "接单问题", "data", List.of(
                        Map.of("dictValue", "如何接单？", "remark", "在首页的订单列表中点击接单，确认后即可接单。"),
                        Map.of("dictValue", "接单后可以取消吗？", "remark", "接单后请联系客服处理。"))),
                Map.of("label", "结算问题", "data", List.of(
                        Map.of("dictValue", "运费什么时候到账？", "remark", "货主支付尾款、您确认收款后计入钱包。"),
                        Map.of("dictValue", "如何提现？", "remark", "在我的钱包中点击提现，填写银行卡信息后提交。"))));
    }
}
