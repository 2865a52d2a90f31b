package com.app.philly;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * All topic categories and their topics, offered for following.
 */
public final class TopicsQuery implements Query<TopicsQuery.Data, TopicsQuery.Data, Operation.Variables> {
  public static final String OPERATION_ID = "299f24b87aa656a1b738471d298a10eff8ebb475b63d4910f324702d409440b0";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query topics {\n"
      + "  topics {\n"
      + "    __typename\n"
      + "    category\n"
      + "    topics {\n"
      + "      __typename\n"
      + "      name\n"
      + "      definition\n"
      + "      image_url\n"
      + "      key\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "topics";
    }
  };

  private final Operation.Variables variables;

  public TopicsQuery() {
    this.variables = Operation.EMPTY_VARIABLES;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public TopicsQuery.Data wrapData(TopicsQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static final class Builder {
    Builder() {
    }

    public TopicsQuery build() {
      return new TopicsQuery();
    }
  }

  public static class Topic {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("category", "category", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("topics", "topics", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String category;

    final List<Topic1> topics;

    public Topic(String __typename, String category, List<Topic1> topics) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.category = category;
      this.topics = topics;
    }

    public String category() {
      return this.category;
    }

    public List<Topic1> topics() {
      return this.topics;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], category);
          writer.writeList($responseFields[2], topics, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Topic1) item).marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Topic> {
      final Topic1.Mapper topic1FieldMapper = new Topic1.Mapper();

      @Override
      public Topic map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String category = reader.readString($responseFields[1]);
        final List<Topic1> topics = reader.readList($responseFields[2], new ResponseReader.ListReader<Topic1>() {
          @Override
          public Topic1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Topic1>() {
              @Override
              public Topic1 read(ResponseReader reader) {
                return topic1FieldMapper.map(reader);
              }
            });
          }
        });
        return new Topic(__typename, category, topics);
      }
    }
  }

  public static class Topic1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("definition", "definition", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image_url", "image_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String name;

    final String definition;

    final String image_url;

    final String key;

    public Topic1(String __typename, String name, String definition, String image_url, String key) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.definition = definition;
      this.image_url = image_url;
      this.key = key;
    }

    public String name() {
      return this.name;
    }

    public String definition() {
      return this.definition;
    }

    public String image_url() {
      return this.image_url;
    }

    public String key() {
      return this.key;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], definition);
          writer.writeString($responseFields[3], image_url);
          writer.writeString($responseFields[4], key);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Topic1> {
      @Override
      public Topic1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String definition = reader.readString($responseFields[2]);
        final String image_url = reader.readString($responseFields[3]);
        final String key = reader.readString($responseFields[4]);
        return new Topic1(__typename, name, definition, image_url, key);
      }
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forList("topics", "topics", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final List<Topic> topics;

    public Data(List<Topic> topics) {
      this.topics = topics;
    }

    public List<Topic> topics() {
      return this.topics;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList($responseFields[0], topics, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Topic) item).marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Topic.Mapper topicFieldMapper = new Topic.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final List<Topic> topics = reader.readList($responseFields[0], new ResponseReader.ListReader<Topic>() {
          @Override
          public Topic read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Topic>() {
              @Override
              public Topic read(ResponseReader reader) {
                return topicFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(topics);
      }
    }
  }
}
