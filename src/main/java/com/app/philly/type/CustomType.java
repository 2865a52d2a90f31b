package com.app.philly.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * Custom scalars of the content schema. JSON values are kept as the parsed JSON (maps, lists,
 * strings) and IDs as strings, through Apollo's default adapters for those class names.
 */
public enum CustomType implements ScalarType {
  JSON {
    @Override
    public String typeName() {
      return "JSON";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  },

  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  }
}
