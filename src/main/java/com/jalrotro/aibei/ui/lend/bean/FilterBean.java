/*
 * Holds the filter options: a whole-number min and max money range and a list of attributes, each
 * with a key, a description and its selectable values. Each value carries a selection flag, the
 * only field with a setter, and can tell whether its code marks the catch-all entry of a tag or
 * deadline list.
 */
package com.jalrotro.aibei.ui.lend.bean;

import java.util.List;

/**
 * The filter choices: the money range and the tag and deadline attributes.
 */
public class FilterBean {
    private int min;
    private int max;
    private List<AttributeBean> attribute;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public List<AttributeBean> getAttribute() {
        return attribute;
    }

    public static class AttributeBean {
        private String key;
        private String desc;
        private List<ValueBean> value;

        public String getKey() {
            return key;
        }

        public String getDesc() {
            return desc;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public static class ValueBean {
            /**
             * The 'all' entries: tag code complex, deadline code all.
             */
            private static final String TAG_CODE_ALL = "complex";
            private static final String DEADLINE_CODE_ALL = "all";

            private String name;
            private String code;
            private boolean select;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * The constant is compared first, so a null code gives false instead of throwing.
             */
            public boolean isTagCodeAll() {
                return TAG_CODE_ALL.equals(code);
            }

            public boolean isDeadLineCodeAll() {
                return DEADLINE_CODE_ALL.equals(code);
            }

            /**
             * True when code is either catch-all code; for example "all" passes isDeadLineCodeAll
             * and "complex" passes isTagCodeAll, so both give true here.
             */
            public boolean isCodeAll() {
                return isTagCodeAll() || isDeadLineCodeAll();
            }
        }
    }
}
