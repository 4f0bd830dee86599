/*
 * Maps UserBean objects to and from rows of a SQLite table named UserBean through the DBFlow
 * ModelAdapter contract, with user_id as the only primary key. Typed Property constants name each
 * column for query building. ALL_COLUMN_PROPERTIES, the insert and update SQL, the bind methods
 * and loadFromCursor all list the same columns in one fixed order. A write pairs a SQL string from
 * one of the query methods with its matching bind method, which fills that string's placeholders
 * by position, while a read copies a cursor row back into a model by column name. Adding, removing
 * or reordering a column therefore means changing every one of these lists together.
 */
package com.pellefen.red.base.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Every override below is final, and all column metadata sits in static Property fields, so every
 * adapter instance shares the same column objects.
 */
public final class UserBean_Table extends ModelAdapter<UserBean> {
  /**
   * Primary Key
   */
  public static final Property<String> user_id = new Property<String>(UserBean.class, "user_id");

  /**
   * Each Property pairs the model class with one column name. All are typed String except distance
   * (Double) and online (Integer), matching the TEXT, REAL and INTEGER types in getCreationQuery.
   */
  public static final Property<String> token = new Property<String>(UserBean.class, "token");

  public static final Property<String> user_account = new Property<String>(UserBean.class, "user_account");

  public static final Property<String> user_name = new Property<String>(UserBean.class, "user_name");

  public static final Property<String> gender = new Property<String>(UserBean.class, "gender");

  public static final Property<String> profession_id = new Property<String>(UserBean.class, "profession_id");

  public static final Property<String> region_id = new Property<String>(UserBean.class, "region_id");

  public static final Property<String> auth = new Property<String>(UserBean.class, "auth");

  public static final Property<String> is_member = new Property<String>(UserBean.class, "is_member");

  public static final Property<String> m_expiry = new Property<String>(UserBean.class, "m_expiry");

  public static final Property<String> level = new Property<String>(UserBean.class, "level");

  public static final Property<String> height = new Property<String>(UserBean.class, "height");

  public static final Property<String> weight = new Property<String>(UserBean.class, "weight");

  public static final Property<String> country = new Property<String>(UserBean.class, "country");

  public static final Property<String> province = new Property<String>(UserBean.class, "province");

  public static final Property<String> city = new Property<String>(UserBean.class, "city");

  public static final Property<String> create_time = new Property<String>(UserBean.class, "create_time");

  public static final Property<String> birthday = new Property<String>(UserBean.class, "birthday");

  public static final Property<String> head_image = new Property<String>(UserBean.class, "head_image");

  public static final Property<String> intro = new Property<String>(UserBean.class, "intro");

  public static final Property<String> age = new Property<String>(UserBean.class, "age");

  public static final Property<String> xz = new Property<String>(UserBean.class, "xz");

  public static final Property<String> head_url = new Property<String>(UserBean.class, "head_url");

  public static final Property<String> profession_name = new Property<String>(UserBean.class, "profession_name");

  public static final Property<String> region_name = new Property<String>(UserBean.class, "region_name");

  public static final Property<String> qq = new Property<String>(UserBean.class, "qq");

  public static final Property<String> wechat = new Property<String>(UserBean.class, "wechat");

  /**
   * Only this column and online are non-text: distance is stored as REAL, while the separate dist
   * column further down stays TEXT.
   */
  public static final Property<Double> distance = new Property<Double>(UserBean.class, "distance");

  /**
   * Stored as INTEGER. The value is widened to long when bound with bindLong and read back with
   * getIntOrDefault.
   */
  public static final Property<Integer> online = new Property<Integer>(UserBean.class, "online");

  public static final Property<String> pid = new Property<String>(UserBean.class, "pid");

  public static final Property<String> rcoin = new Property<String>(UserBean.class, "rcoin");

  public static final Property<String> gcoin = new Property<String>(UserBean.class, "gcoin");

  public static final Property<String> acoin = new Property<String>(UserBean.class, "acoin");

  public static final Property<String> aaccount = new Property<String>(UserBean.class, "aaccount");

  public static final Property<String> afull_name = new Property<String>(UserBean.class, "afull_name");

  public static final Property<String> user_status = new Property<String>(UserBean.class, "user_status");

  public static final Property<String> reason = new Property<String>(UserBean.class, "reason");

  public static final Property<String> step = new Property<String>(UserBean.class, "step");

  public static final Property<String> follow_id = new Property<String>(UserBean.class, "follow_id");

  public static final Property<String> follow_num = new Property<String>(UserBean.class, "follow_num");

  public static final Property<String> be_followed_num = new Property<String>(UserBean.class, "be_followed_num");

  public static final Property<String> pcode = new Property<String>(UserBean.class, "pcode");

  public static final Property<String> aStat = new Property<String>(UserBean.class, "aStat");

  public static final Property<String> is_view = new Property<String>(UserBean.class, "is_view");

  public static final Property<String> dist = new Property<String>(UserBean.class, "dist");

  public static final Property<String> unlock = new Property<String>(UserBean.class, "unlock");

  public static final Property<String> free_unlock = new Property<String>(UserBean.class, "free_unlock");

  /**
   * This is the canonical column order: it matches the column list of getCompiledStatementQuery
   * and positions 1 to 47 in bindToInsertStatement and bindToUpdateStatement.
   * getAllColumnProperties returns this same array instance, so any change a caller makes to its
   * elements is seen by every later caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{user_id, token, user_account, user_name, gender, profession_id, region_id, auth, is_member, m_expiry, level, height, weight, country, province, city, create_time, birthday, head_image, intro, age, xz, head_url, profession_name, region_name, qq, wechat, distance, online, pid, rcoin, gcoin, acoin, aaccount, afull_name, user_status, reason, step, follow_id, follow_num, be_followed_num, pcode, aStat, is_view, dist, unlock, free_unlock};

  public UserBean_Table(DatabaseDefinition databaseDefinition) {
    // The adapter keeps no state of its own; the database definition goes straight to the
    // superclass.
    super(databaseDefinition);
  }

  @Override
  public final Class<UserBean> getModelClass() {
    // exists passes this same class object to from(), so both refer to the one UserBean table.
    return UserBean.class;
  }

  @Override
  public final UserBean newInstance() {
    // Returns an empty model from the no-argument constructor. loadFromCursor assigns every field,
    // so whatever that constructor sets is replaced once a row is loaded into the instance.
    return new UserBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted name alone. Both
    // user_id and `user_id` therefore reach the case labels as `user_id`.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // Matching is exact and case-sensitive after quoting, so aStat must be passed with its capital
    // S to be found.
    switch (columnName) {
      case "`user_id`": {
        return user_id;
      }
      case "`token`": {
        return token;
      }
      case "`user_account`": {
        return user_account;
      }
      case "`user_name`": {
        return user_name;
      }
      case "`gender`": {
        return gender;
      }
      case "`profession_id`": {
        return profession_id;
      }
      case "`region_id`": {
        return region_id;
      }
      case "`auth`": {
        return auth;
      }
      case "`is_member`": {
        return is_member;
      }
      case "`m_expiry`": {
        return m_expiry;
      }
      case "`level`": {
        return level;
      }
      case "`height`": {
        return height;
      }
      case "`weight`": {
        return weight;
      }
      case "`country`": {
        return country;
      }
      case "`province`": {
        return province;
      }
      case "`city`": {
        return city;
      }
      case "`create_time`": {
        return create_time;
      }
      case "`birthday`": {
        return birthday;
      }
      case "`head_image`": {
        return head_image;
      }
      case "`intro`": {
        return intro;
      }
      case "`age`": {
        return age;
      }
      case "`xz`": {
        return xz;
      }
      case "`head_url`": {
        return head_url;
      }
      case "`profession_name`": {
        return profession_name;
      }
      case "`region_name`": {
        return region_name;
      }
      case "`qq`": {
        return qq;
      }
      case "`wechat`": {
        return wechat;
      }
      case "`distance`": {
        return distance;
      }
      case "`online`": {
        return online;
      }
      case "`pid`": {
        return pid;
      }
      case "`rcoin`": {
        return rcoin;
      }
      case "`gcoin`": {
        return gcoin;
      }
      case "`acoin`": {
        return acoin;
      }
      case "`aaccount`": {
        return aaccount;
      }
      case "`afull_name`": {
        return afull_name;
      }
      case "`user_status`": {
        return user_status;
      }
      case "`reason`": {
        return reason;
      }
      case "`step`": {
        return step;
      }
      case "`follow_id`": {
        return follow_id;
      }
      case "`follow_num`": {
        return follow_num;
      }
      case "`be_followed_num`": {
        return be_followed_num;
      }
      case "`pcode`": {
        return pcode;
      }
      case "`aStat`": {
        return aStat;
      }
      case "`is_view`": {
        return is_view;
      }
      case "`dist`": {
        return dist;
      }
      case "`unlock`": {
        return unlock;
      }
      case "`free_unlock`": {
        return free_unlock;
      }
      // Any name not in this table, including another table's column or a differently cased name,
      // ends here with an IllegalArgumentException rather than a null return.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserBean model) {
    // Keys carry the same backtick quoting as the SQL strings. Each field is put as it is, so a
    // null String becomes a SQL NULL in that column rather than being left out.
    values.put("`user_id`", model.user_id);
    values.put("`token`", model.token);
    values.put("`user_account`", model.user_account);
    values.put("`user_name`", model.user_name);
    values.put("`gender`", model.gender);
    values.put("`profession_id`", model.profession_id);
    values.put("`region_id`", model.region_id);
    values.put("`auth`", model.auth);
    values.put("`is_member`", model.is_member);
    values.put("`m_expiry`", model.m_expiry);
    values.put("`level`", model.level);
    values.put("`height`", model.height);
    values.put("`weight`", model.weight);
    values.put("`country`", model.country);
    values.put("`province`", model.province);
    values.put("`city`", model.city);
    values.put("`create_time`", model.create_time);
    values.put("`birthday`", model.birthday);
    values.put("`head_image`", model.head_image);
    values.put("`intro`", model.intro);
    values.put("`age`", model.age);
    values.put("`xz`", model.xz);
    values.put("`head_url`", model.head_url);
    values.put("`profession_name`", model.profession_name);
    values.put("`region_name`", model.region_name);
    values.put("`qq`", model.qq);
    values.put("`wechat`", model.wechat);
    // distance and online go through the numeric overloads of put, so they are stored as numbers
    // rather than text.
    values.put("`distance`", model.distance);
    values.put("`online`", model.online);
    values.put("`pid`", model.pid);
    values.put("`rcoin`", model.rcoin);
    values.put("`gcoin`", model.gcoin);
    values.put("`acoin`", model.acoin);
    values.put("`aaccount`", model.aaccount);
    values.put("`afull_name`", model.afull_name);
    values.put("`user_status`", model.user_status);
    values.put("`reason`", model.reason);
    values.put("`step`", model.step);
    values.put("`follow_id`", model.follow_id);
    values.put("`follow_num`", model.follow_num);
    values.put("`be_followed_num`", model.be_followed_num);
    values.put("`pcode`", model.pcode);
    values.put("`aStat`", model.aStat);
    values.put("`is_view`", model.is_view);
    values.put("`dist`", model.dist);
    values.put("`unlock`", model.unlock);
    values.put("`free_unlock`", model.free_unlock);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserBean model, int start) {
    // Positions are 1-based and shifted by start. With start 0, user_id fills placeholder 1 and
    // free_unlock fills 47; with start 10 they become 11 and 57. The order must follow the column
    // list in getCompiledStatementQuery, because SQLite binds placeholders by position, not by
    // name.
    statement.bindStringOrNull(1 + start, model.user_id);
    statement.bindStringOrNull(2 + start, model.token);
    statement.bindStringOrNull(3 + start, model.user_account);
    statement.bindStringOrNull(4 + start, model.user_name);
    statement.bindStringOrNull(5 + start, model.gender);
    statement.bindStringOrNull(6 + start, model.profession_id);
    statement.bindStringOrNull(7 + start, model.region_id);
    statement.bindStringOrNull(8 + start, model.auth);
    statement.bindStringOrNull(9 + start, model.is_member);
    statement.bindStringOrNull(10 + start, model.m_expiry);
    statement.bindStringOrNull(11 + start, model.level);
    statement.bindStringOrNull(12 + start, model.height);
    statement.bindStringOrNull(13 + start, model.weight);
    statement.bindStringOrNull(14 + start, model.country);
    statement.bindStringOrNull(15 + start, model.province);
    statement.bindStringOrNull(16 + start, model.city);
    statement.bindStringOrNull(17 + start, model.create_time);
    statement.bindStringOrNull(18 + start, model.birthday);
    statement.bindStringOrNull(19 + start, model.head_image);
    statement.bindStringOrNull(20 + start, model.intro);
    statement.bindStringOrNull(21 + start, model.age);
    statement.bindStringOrNull(22 + start, model.xz);
    statement.bindStringOrNull(23 + start, model.head_url);
    statement.bindStringOrNull(24 + start, model.profession_name);
    statement.bindStringOrNull(25 + start, model.region_name);
    statement.bindStringOrNull(26 + start, model.qq);
    statement.bindStringOrNull(27 + start, model.wechat);
    // The two numeric columns use bindDouble and bindLong instead of bindStringOrNull, so they are
    // bound as numbers and, unlike the String fields, have no NULL path here.
    statement.bindDouble(28 + start, model.distance);
    statement.bindLong(29 + start, model.online);
    statement.bindStringOrNull(30 + start, model.pid);
    statement.bindStringOrNull(31 + start, model.rcoin);
    statement.bindStringOrNull(32 + start, model.gcoin);
    statement.bindStringOrNull(33 + start, model.acoin);
    statement.bindStringOrNull(34 + start, model.aaccount);
    statement.bindStringOrNull(35 + start, model.afull_name);
    statement.bindStringOrNull(36 + start, model.user_status);
    statement.bindStringOrNull(37 + start, model.reason);
    statement.bindStringOrNull(38 + start, model.step);
    statement.bindStringOrNull(39 + start, model.follow_id);
    statement.bindStringOrNull(40 + start, model.follow_num);
    statement.bindStringOrNull(41 + start, model.be_followed_num);
    statement.bindStringOrNull(42 + start, model.pcode);
    statement.bindStringOrNull(43 + start, model.aStat);
    statement.bindStringOrNull(44 + start, model.is_view);
    statement.bindStringOrNull(45 + start, model.dist);
    statement.bindStringOrNull(46 + start, model.unlock);
    statement.bindStringOrNull(47 + start, model.free_unlock);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserBean model) {
    // Positions 1 to 47 fill the SET list of getUpdateStatementQuery in column order. This method
    // takes no start offset, so the positions are absolute.
    statement.bindStringOrNull(1, model.user_id);
    statement.bindStringOrNull(2, model.token);
    statement.bindStringOrNull(3, model.user_account);
    statement.bindStringOrNull(4, model.user_name);
    statement.bindStringOrNull(5, model.gender);
    statement.bindStringOrNull(6, model.profession_id);
    statement.bindStringOrNull(7, model.region_id);
    statement.bindStringOrNull(8, model.auth);
    statement.bindStringOrNull(9, model.is_member);
    statement.bindStringOrNull(10, model.m_expiry);
    statement.bindStringOrNull(11, model.level);
    statement.bindStringOrNull(12, model.height);
    statement.bindStringOrNull(13, model.weight);
    statement.bindStringOrNull(14, model.country);
    statement.bindStringOrNull(15, model.province);
    statement.bindStringOrNull(16, model.city);
    statement.bindStringOrNull(17, model.create_time);
    statement.bindStringOrNull(18, model.birthday);
    statement.bindStringOrNull(19, model.head_image);
    statement.bindStringOrNull(20, model.intro);
    statement.bindStringOrNull(21, model.age);
    statement.bindStringOrNull(22, model.xz);
    statement.bindStringOrNull(23, model.head_url);
    statement.bindStringOrNull(24, model.profession_name);
    statement.bindStringOrNull(25, model.region_name);
    statement.bindStringOrNull(26, model.qq);
    statement.bindStringOrNull(27, model.wechat);
    statement.bindDouble(28, model.distance);
    statement.bindLong(29, model.online);
    statement.bindStringOrNull(30, model.pid);
    statement.bindStringOrNull(31, model.rcoin);
    statement.bindStringOrNull(32, model.gcoin);
    statement.bindStringOrNull(33, model.acoin);
    statement.bindStringOrNull(34, model.aaccount);
    statement.bindStringOrNull(35, model.afull_name);
    statement.bindStringOrNull(36, model.user_status);
    statement.bindStringOrNull(37, model.reason);
    statement.bindStringOrNull(38, model.step);
    statement.bindStringOrNull(39, model.follow_id);
    statement.bindStringOrNull(40, model.follow_num);
    statement.bindStringOrNull(41, model.be_followed_num);
    statement.bindStringOrNull(42, model.pcode);
    statement.bindStringOrNull(43, model.aStat);
    statement.bindStringOrNull(44, model.is_view);
    statement.bindStringOrNull(45, model.dist);
    statement.bindStringOrNull(46, model.unlock);
    statement.bindStringOrNull(47, model.free_unlock);
    // Position 48 is the WHERE placeholder and takes the same user_id already bound at position 1.
    // For a model whose user_id is "u7", the statement becomes SET `user_id`="u7", ... WHERE
    // `user_id`="u7". An update therefore rewrites the row whose key equals the model's current
    // key and cannot move a row to a new key.
    statement.bindStringOrNull(48, model.user_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserBean model) {
    // Fills the single placeholder of getDeleteStatementQuery, so a delete matches on user_id
    // alone and ignores every other field of the model.
    statement.bindStringOrNull(1, model.user_id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserBean model) {
    // Columns are looked up by name, not position, so the cursor may hold them in any order or
    // come from a narrower projection. A column that is absent or NULL falls back to the cursor's
    // default instead of throwing. Every field is assigned, so a reused model keeps nothing from
    // its earlier state.
    model.user_id = cursor.getStringOrDefault("user_id");
    model.token = cursor.getStringOrDefault("token");
    model.user_account = cursor.getStringOrDefault("user_account");
    model.user_name = cursor.getStringOrDefault("user_name");
    model.gender = cursor.getStringOrDefault("gender");
    model.profession_id = cursor.getStringOrDefault("profession_id");
    model.region_id = cursor.getStringOrDefault("region_id");
    model.auth = cursor.getStringOrDefault("auth");
    model.is_member = cursor.getStringOrDefault("is_member");
    model.m_expiry = cursor.getStringOrDefault("m_expiry");
    model.level = cursor.getStringOrDefault("level");
    model.height = cursor.getStringOrDefault("height");
    model.weight = cursor.getStringOrDefault("weight");
    model.country = cursor.getStringOrDefault("country");
    model.province = cursor.getStringOrDefault("province");
    model.city = cursor.getStringOrDefault("city");
    model.create_time = cursor.getStringOrDefault("create_time");
    model.birthday = cursor.getStringOrDefault("birthday");
    model.head_image = cursor.getStringOrDefault("head_image");
    model.intro = cursor.getStringOrDefault("intro");
    model.age = cursor.getStringOrDefault("age");
    model.xz = cursor.getStringOrDefault("xz");
    model.head_url = cursor.getStringOrDefault("head_url");
    model.profession_name = cursor.getStringOrDefault("profession_name");
    model.region_name = cursor.getStringOrDefault("region_name");
    model.qq = cursor.getStringOrDefault("qq");
    model.wechat = cursor.getStringOrDefault("wechat");
    // The numeric fields are read through getDoubleOrDefault and getIntOrDefault, so a NULL in
    // these columns still yields a default number rather than leaving the field as it was.
    model.distance = cursor.getDoubleOrDefault("distance");
    model.online = cursor.getIntOrDefault("online");
    model.pid = cursor.getStringOrDefault("pid");
    model.rcoin = cursor.getStringOrDefault("rcoin");
    model.gcoin = cursor.getStringOrDefault("gcoin");
    model.acoin = cursor.getStringOrDefault("acoin");
    model.aaccount = cursor.getStringOrDefault("aaccount");
    model.afull_name = cursor.getStringOrDefault("afull_name");
    model.user_status = cursor.getStringOrDefault("user_status");
    model.reason = cursor.getStringOrDefault("reason");
    model.step = cursor.getStringOrDefault("step");
    model.follow_id = cursor.getStringOrDefault("follow_id");
    model.follow_num = cursor.getStringOrDefault("follow_num");
    model.be_followed_num = cursor.getStringOrDefault("be_followed_num");
    model.pcode = cursor.getStringOrDefault("pcode");
    model.aStat = cursor.getStringOrDefault("aStat");
    model.is_view = cursor.getStringOrDefault("is_view");
    model.dist = cursor.getStringOrDefault("dist");
    model.unlock = cursor.getStringOrDefault("unlock");
    model.free_unlock = cursor.getStringOrDefault("free_unlock");
  }

  @Override
  public final boolean exists(UserBean model, DatabaseWrapper wrapper) {
    // Runs a SELECT COUNT over UserBean filtered by getPrimaryConditionClause and reports whether
    // the count is above zero. Only the key is compared, so a stored row with the same user_id but
    // different other fields still counts as existing.
    return SQLite.selectCountOf()
    .from(UserBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserBean model) {
    // Builds the key-only condition that exists uses. A second key column would need another and()
    // here, plus another placeholder in both the update and delete SQL and their bind methods.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(user_id.eq(model.user_id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is a plain INSERT with no conflict clause. Because user_id is the primary key,
    // inserting a model whose user_id is already stored breaks that constraint instead of
    // replacing the row. bindToInsertStatement fills the placeholders in this column order.
    return "INSERT INTO `UserBean`(`user_id`,`token`,`user_account`,`user_name`,`gender`,`profession_id`,`region_id`,`auth`,`is_member`,`m_expiry`,`level`,`height`,`weight`,`country`,`province`,`city`,`create_time`,`birthday`,`head_image`,`intro`,`age`,`xz`,`head_url`,`profession_name`,`region_name`,`qq`,`wechat`,`distance`,`online`,`pid`,`rcoin`,`gcoin`,`acoin`,`aaccount`,`afull_name`,`user_status`,`reason`,`step`,`follow_id`,`follow_num`,`be_followed_num`,`pcode`,`aStat`,`is_view`,`dist`,`unlock`,`free_unlock`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so a column added to this string does not
    // reach databases that already hold the table. distance is REAL, online is INTEGER and every
    // other column is TEXT, with user_id as the only key.
    return "CREATE TABLE IF NOT EXISTS `UserBean`(`user_id` TEXT, `token` TEXT, `user_account` TEXT, `user_name` TEXT, `gender` TEXT, `profession_id` TEXT, `region_id` TEXT, `auth` TEXT, `is_member` TEXT, `m_expiry` TEXT, `level` TEXT, `height` TEXT, `weight` TEXT, `country` TEXT, `province` TEXT, `city` TEXT, `create_time` TEXT, `birthday` TEXT, `head_image` TEXT, `intro` TEXT, `age` TEXT, `xz` TEXT, `head_url` TEXT, `profession_name` TEXT, `region_name` TEXT, `qq` TEXT, `wechat` TEXT, `distance` REAL, `online` INTEGER, `pid` TEXT, `rcoin` TEXT, `gcoin` TEXT, `acoin` TEXT, `aaccount` TEXT, `afull_name` TEXT, `user_status` TEXT, `reason` TEXT, `step` TEXT, `follow_id` TEXT, `follow_num` TEXT, `be_followed_num` TEXT, `pcode` TEXT, `aStat` TEXT, `is_view` TEXT, `dist` TEXT, `unlock` TEXT, `free_unlock` TEXT, PRIMARY KEY(`user_id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Paired with bindToDeleteStatement, which binds the model's user_id to this one placeholder.
    return "DELETE FROM `UserBean` WHERE `user_id`=?";
  }

  @Override
  public final String getTableName() {
    // The name is returned already quoted with backticks, the same quoting every SQL string here
    // uses around the table name.
    return "`UserBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list repeats the insert column order, so its placeholders line up with positions 1
    // to 47 in bindToUpdateStatement. The last placeholder, in the WHERE clause, takes user_id
    // again at position 48.
    return "UPDATE `UserBean` SET `user_id`=?,`token`=?,`user_account`=?,`user_name`=?,`gender`=?,`profession_id`=?,`region_id`=?,`auth`=?,`is_member`=?,`m_expiry`=?,`level`=?,`height`=?,`weight`=?,`country`=?,`province`=?,`city`=?,`create_time`=?,`birthday`=?,`head_image`=?,`intro`=?,`age`=?,`xz`=?,`head_url`=?,`profession_name`=?,`region_name`=?,`qq`=?,`wechat`=?,`distance`=?,`online`=?,`pid`=?,`rcoin`=?,`gcoin`=?,`acoin`=?,`aaccount`=?,`afull_name`=?,`user_status`=?,`reason`=?,`step`=?,`follow_id`=?,`follow_num`=?,`be_followed_num`=?,`pcode`=?,`aStat`=?,`is_view`=?,`dist`=?,`unlock`=?,`free_unlock`=? WHERE `user_id`=?";
  }
}
