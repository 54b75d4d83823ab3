/*
 * Wraps greenDAO access for one entity type T. Basic inserts, updates, deletes and lookups go
 * through the shared DaoSession from DaoManager and are addressed by entityClass. Typed queries
 * and Rx calls go through entityDao. Every message query has the same shape: match BelongDomain,
 * optionally also Status, sort by Dateline, optionally page with offset and limit, then return an
 * Observable or a plain list. Each message query reads property constants from one bean's Dao and
 * casts the result to that bean's list, so it fits only an instance whose entityDao is that bean's
 * DAO.
 */
package com.ixvolio.commonlibrary.utils.dao;

import com.ixvolio.commonlibrary.componentBean.messagebean.FriendMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.NewsMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.SystemMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseCommentBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseLightBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseUploadBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMessageBean;
import com.green.dao.DaoSession;
import com.green.dao.FriendMessageBeanDao;
import com.green.dao.NewsMessageBeanDao;
import com.green.dao.PraiseCommentBeanDao;
import com.green.dao.PraiseLightBeanDao;
import com.green.dao.PraiseUploadBeanDao;
import com.green.dao.SystemMessageBeanDao;
import com.green.dao.UserMessageBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;

import java.util.List;

/**
 * 数据库的增删改查基本封装
 */
public class CommonDaoUtils<T> {
    public static final String TAG = "CommonDaoUtils";
    /**
     * Taken from the DaoManager singleton when the object is built, so DaoManager.init must have
     * run by then; a later closeConnection does not replace the reference held here.
     */
    public DaoSession daoSession;
    /**
     * Passed to the session's class-keyed calls (deleteAll, loadAll, load, queryRaw,
     * queryBuilder), which find T's DAO through it.
     */
    public Class<T> entityClass;
    /**
     * DAO for T; its queryBuilder and rx() back insertMultiRX and every message query.
     */
    public AbstractDao<T, ?> entityDao;

    public CommonDaoUtils(Class<T> entityClass, AbstractDao<T, ?> entityDao) {
        this.daoSession = DaoManager.getInstance().getDaoSession();
        this.entityClass = entityClass;
        this.entityDao = entityDao;
    }

    /**
     * 完成对某一条记录的插入
     *
     * @param entity
     * @return 插入是否成功
     */
    public boolean insert(T entity) {
        // insert returns the new row id, which is compared with -1 to give the result; exceptions
        // from the DAO are not caught here.
        return entityDao.insert(entity) != -1;
    }

    public boolean insertOrReplace(T entity) {
        // Like insert, but a row with the same primary key is overwritten instead of raising a
        // constraint error.
        return entityDao.insertOrReplace(entity) != -1;
    }
    /**
     * 异步方式插入多条数据
     *
     * @param list
     * @return Observable<Iterable<T>>
     */
    public Observable<Iterable<T>> insertMultiRX(final List<T> list) {
        // The inserts run in one transaction when the Observable is subscribed, and it emits the
        // same entities back; nothing is written without a subscriber.
        return entityDao.rx().insertInTx(list);
    }

    /**
     * 在一个事务中完成对多条数据的插入（已存在则替换）
     *
     * @param entities
     */
    public boolean insertMulti(final List<T> entities) {
        try {
            // All inserts share one transaction: if any of them throws, runInTx ends it without
            // success so no row from the list stays, and the method returns false. An empty list
            // returns true.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T entity : entities) {
                        // The session picks the DAO from each entity's runtime class, so rows go
                        // to the table mapped for that class.
                        daoSession.insertOrReplace(entity);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 更新单条数据
     *
     * @param entity
     */
    public boolean update(T entity) {
        try {
            // Updates the row matching the entity's key; any exception is printed and turned into
            // false.
            daoSession.update(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 删除单条数据
     *
     * @param entity
     */
    public boolean delete(T entity) {
        // Deletes by the entity's primary key; a thrown exception is printed and reported as
        // false.
        try {
            //删除单条记录调用
            daoSession.delete(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 清空表数据
     */
    public boolean deleteAll() {
        try {
            // Removes every row of T's table but keeps the table itself.
            daoSession.deleteAll(entityClass);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 查询所有
     */
    public List<T> queryAll() {
        // Returns all rows of T; an empty table gives an empty list.
        return daoSession.loadAll(entityClass);
    }

    /**
     * 通过Id查询
     *
     * @param key
     */
    public T queryById(long key) {
        // The long is boxed and used as the primary key; null comes back when no row has that key.
        return daoSession.load(entityClass, key);
    }

    /**
     * 字符串（domain）索引查询
     *
     * @param key
     */
    public T queryByDomain(String key) {
        // Same load as queryById but with a String key, so it matches only for entities whose
        // primary key is a String.
        return daoSession.load(entityClass, key);
    }

    /**
     * 使用native sql进行查询操作
     *
     * @param sql
     * @param conditions
     */
    public List<T> queryByNativeSql(String sql, String[] conditions) {
        // greenDAO appends sql to its own SELECT of all T columns, so sql is the part after the
        // table name, for example "WHERE STATUS = ?", and each ? is bound in order from
        // conditions.
        return daoSession.queryRaw(entityClass, sql, conditions);
    }

    /**
     * 组装查询语句进行查询
     *
     * @param cond
     * @param condMore
     */
    public List<T> queryByQueryBuilder(WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<T> qb = daoSession.queryBuilder(entityClass);
        // cond and every condMore are joined with AND; the list is read on the calling thread.
        qb.where(cond, condMore);
        return qb.list();
    }

    /**
     * 分页查询
     *
     * @param belongDomain
     */
    public Observable<List<NewsMessageBean>> queryNewsMessageByBelongDomain(String belongDomain, int page, int pageSize) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(NewsMessageBeanDao.Properties.BelongDomain.eq(belongDomain));
        // News messages come oldest first (ascending Dateline), while the other message types in
        // this class come newest first.
        builder.orderAsc(NewsMessageBeanDao.Properties.Dateline);
        // Pages start at 1: with pageSize 20, page 1 gives offset 0 and page 3 gives offset 40, so
        // rows 41 to 60 in Dateline order.
        builder.offset((page - 1) * pageSize);//偏移量,大于的就输出
        // greenDAO applies an offset only together with a limit, so both are set.
        builder.limit(pageSize);
        // The raw Observable cast lets the RxQuery's list of T come back as a list of
        // NewsMessageBean; the query runs when subscribed.
        return (Observable<List<NewsMessageBean>>) (Observable) builder.rx().list();
    }

    /**
     * Same filter and order as the paged version, but every match is returned.
     */
    public Observable<List<NewsMessageBean>> queryNewsMessageByBelongDomain(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(NewsMessageBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderAsc(NewsMessageBeanDao.Properties.Dateline);
        return (Observable<List<NewsMessageBean>>) (Observable) builder.rx().list();
    }

    public List<NewsMessageBean> queryNewsMessageByBelongDomainN(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();

        builder.where(NewsMessageBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderAsc(NewsMessageBeanDao.Properties.Dateline);
        // Builds and runs the query at once on the calling thread, unlike the Observable versions;
        // the cast to List<NewsMessageBean> is unchecked.
        return (List<NewsMessageBean>) builder.build().list();

    }

    /**
     * 查询未读信息
     *
     * @param belongDomain
     */
    public Observable<List<NewsMessageBean>> queryUnreadNewsMessageByBelongDomain(String belongDomain, String status) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        // Both conditions must hold, and Status is compared with equals, so only an exact string
        // match is returned.
        builder.where(NewsMessageBeanDao.Properties.BelongDomain.eq(belongDomain), NewsMessageBeanDao.Properties.Status.eq(status));
        builder.orderAsc(NewsMessageBeanDao.Properties.Dateline);
        return (Observable<List<NewsMessageBean>>) (Observable) builder.rx().list();
    }


    /**
     * 按belongDomain属性分页查询
     *
     * @param belongDomain
     */
    public Observable<List<SystemMessageBean>> querySystemMessageByBelongDomain(String belongDomain, int page, int pageSize) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(SystemMessageBeanDao.Properties.BelongDomain.eq(belongDomain));
        // Newest first: descending Dateline, so page 1 holds the most recent matches.
        builder.orderDesc(SystemMessageBeanDao.Properties.Dateline);
        builder.offset((page - 1) * pageSize);//偏移量,大于的就输出
        builder.limit(pageSize);
        return (Observable<List<SystemMessageBean>>) (Observable) builder.rx().list();
    }

    /**
     * Unpaged form of the query above, same filter and descending order.
     */
    public Observable<List<SystemMessageBean>> querySystemMessageByBelongDomain(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(SystemMessageBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(SystemMessageBeanDao.Properties.Dateline);
        return (Observable<List<SystemMessageBean>>) (Observable) builder.rx().list();
    }


    /**
     * Synchronous form; the query is built and run on the calling thread.
     */
    public List<SystemMessageBean> querySystemMessageByBelongDomainN(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(SystemMessageBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(SystemMessageBeanDao.Properties.Dateline);
        return (List<SystemMessageBean>) builder.build().list();
    }

    /**
     * 查询系统未读信息
     *
     * @param belongDomain
     */
    public Observable<List<SystemMessageBean>> queryUnreadSystemMessageByBelongDomain(String belongDomain, String status) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        // BelongDomain and Status are ANDed; a null status matches no row, since an SQL equality
        // test with null is never true.
        builder.where(SystemMessageBeanDao.Properties.BelongDomain.eq(belongDomain), SystemMessageBeanDao.Properties.Status.eq(status));
        builder.orderDesc(SystemMessageBeanDao.Properties.Dateline);
        return (Observable<List<SystemMessageBean>>) (Observable) builder.rx().list();
    }


    /**
     * 按belongDomain属性分页查询
     *
     * @param belongDomain
     */
    public Observable<List<UserMessageBean>> queryMessageByBelongDomain(String belongDomain, int page, int pageSize) {
        // Same paging rule: page 2 with pageSize 10 skips the 10 newest matches and returns at
        // most the next 10.
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(UserMessageBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(UserMessageBeanDao.Properties.Dateline);
        builder.offset((page - 1) * pageSize);//偏移量,大于的就输出
        builder.limit(pageSize);

        return (Observable<List<UserMessageBean>>) (Observable) builder.rx().list();
    }

    /**
     * Returns every UserMessageBean row for belongDomain, newest first.
     */
    public Observable<List<UserMessageBean>> queryMessageByBelongDomain(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(UserMessageBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(UserMessageBeanDao.Properties.Dateline);
        return (Observable<List<UserMessageBean>>) (Observable) builder.rx().list();
    }


    /**
     * The unchecked cast to List<UserMessageBean> holds only when entityDao is the UserMessageBean
     * DAO.
     */
    public List<UserMessageBean> queryMessageByBelongDomainN(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(UserMessageBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(UserMessageBeanDao.Properties.Dateline);
        return (List<UserMessageBean>) builder.build().list();
    }

    /**
     * 查询未读信息
     *
     * @param belongDomain
     */
    public Observable<List<UserMessageBean>> queryUnreadMessageByBelongDomain(String belongDomain, String status) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        // Only rows whose BelongDomain and Status both equal the given strings are returned,
        // newest first.
        builder.where(UserMessageBeanDao.Properties.BelongDomain.eq(belongDomain), UserMessageBeanDao.Properties.Status.eq(status));
        builder.orderDesc(UserMessageBeanDao.Properties.Dateline);
        return (Observable<List<UserMessageBean>>) (Observable) builder.rx().list();
    }

    /**
     * 按评论表中的belongDomain属性查询,分页查询
     *
     * @param belongDomain
     */
    public Observable<List<PraiseCommentBean>> queryPraiseCommentByBelongDomain(String belongDomain, int page, int pageSize) {
        // A page past the last match gives an empty list, not an error.
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(PraiseCommentBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(PraiseCommentBeanDao.Properties.Dateline);
        builder.offset((page - 1) * pageSize);//偏移量,大于的就输出
        builder.limit(pageSize);
        return (Observable<List<PraiseCommentBean>>) (Observable) builder.rx().list();
    }

    /**
     * Unpaged; emits one list with every matching praise-comment row.
     */
    public Observable<List<PraiseCommentBean>> queryPraiseCommentByBelongDomain(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(PraiseCommentBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(PraiseCommentBeanDao.Properties.Dateline);
        return (Observable<List<PraiseCommentBean>>) (Observable) builder.rx().list();
    }


    /**
     * Runs at once on the caller's thread and returns a plain list.
     */
    public List<PraiseCommentBean> queryPraiseCommentByBelongDomainN(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(PraiseCommentBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(PraiseCommentBeanDao.Properties.Dateline);
        return (List<PraiseCommentBean>) builder.build().list();
    }

    /**
     * 查询未读信息
     *
     * @param belongDomain
     */
    public Observable<List<PraiseCommentBean>> queryUnreadPraiseCommentByBelongDomain(String belongDomain, String status) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        // BelongDomain and Status must both match exactly.
        builder.where(PraiseCommentBeanDao.Properties.BelongDomain.eq(belongDomain), PraiseCommentBeanDao.Properties.Status.eq(status));
        builder.orderDesc(PraiseCommentBeanDao.Properties.Dateline);
        return (Observable<List<PraiseCommentBean>>) (Observable) builder.rx().list();
    }

    /**
     * 分页查询
     *
     * @param belongDomain
     */
    public Observable<List<PraiseLightBean>> queryPraiseLightByBelongDomain(String belongDomain, int page, int pageSize) {
        // Same offset and limit arithmetic as the other paged queries: offset = (page - 1) *
        // pageSize.
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(PraiseLightBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(PraiseLightBeanDao.Properties.Dateline);
        builder.offset((page - 1) * pageSize);//偏移量,大于的就输出
        builder.limit(pageSize);
        return (Observable<List<PraiseLightBean>>) (Observable) builder.rx().list();
    }

    /**
     * Unpaged Observable form; the query runs when subscribed.
     */
    public Observable<List<PraiseLightBean>> queryPraiseLightByBelongDomain(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(PraiseLightBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(PraiseLightBeanDao.Properties.Dateline);
        return (Observable<List<PraiseLightBean>>) (Observable) builder.rx().list();
    }


    /**
     * Blocking form for callers that need the list directly.
     */
    public List<PraiseLightBean> queryPraiseLightByBelongDomainN(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(PraiseLightBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(PraiseLightBeanDao.Properties.Dateline);
        return (List<PraiseLightBean>) builder.build().list();
    }

    /**
     * 查询未读信息
     *
     * @param belongDomain
     */
    public Observable<List<PraiseLightBean>> queryUnreadPraiseLightByBelongDomain(String belongDomain, String status) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        // Filters on both BelongDomain and Status, newest first.
        builder.where(PraiseLightBeanDao.Properties.BelongDomain.eq(belongDomain), PraiseLightBeanDao.Properties.Status.eq(status));
        builder.orderDesc(PraiseLightBeanDao.Properties.Dateline);
        return (Observable<List<PraiseLightBean>>) (Observable) builder.rx().list();
    }


    /**
     * 分页查询
     *
     * @param belongDomain
     */
    public Observable<List<PraiseUploadBean>> queryPraiseUploadByBelongDomain(String belongDomain, int page, int pageSize) {
        // Properties come from PraiseUploadBeanDao, so this instance's entityDao must be that DAO
        // for the column names and cast to fit.
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(PraiseUploadBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(PraiseUploadBeanDao.Properties.Dateline);
        builder.offset((page - 1) * pageSize);//偏移量,大于的就输出
        builder.limit(pageSize);
        return (Observable<List<PraiseUploadBean>>) (Observable) builder.rx().list();
    }

    /**
     * Unpaged; every upload-praise row for belongDomain, newest first.
     */
    public Observable<List<PraiseUploadBean>> queryPraiseUploadByBelongDomain(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(PraiseUploadBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(PraiseUploadBeanDao.Properties.Dateline);
        return (Observable<List<PraiseUploadBean>>) (Observable) builder.rx().list();
    }


    /**
     * Synchronous list of all matches.
     */
    public List<PraiseUploadBean> queryPraiseUploadByBelongDomainN(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(PraiseUploadBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(PraiseUploadBeanDao.Properties.Dateline);
        return (List<PraiseUploadBean>) builder.build().list();
    }

    /**
     * 查询未读信息
     *
     * @param belongDomain
     */
    public Observable<List<PraiseUploadBean>> queryUnreadPraiseUploadByBelongDomain(String belongDomain, String status) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        // Status must equal the given string exactly, as with the other Status filters.
        builder.where(PraiseUploadBeanDao.Properties.BelongDomain.eq(belongDomain), PraiseUploadBeanDao.Properties.Status.eq(status));
        builder.orderDesc(PraiseUploadBeanDao.Properties.Dateline);
        return (Observable<List<PraiseUploadBean>>) (Observable) builder.rx().list();
    }


    /**
     * 分页查询
     *
     * @param belongDomain
     */
    public Observable<List<FriendMessageBean>> queryFriendMessageByBelongDomain(String belongDomain, int page, int pageSize) {
        // Page 1 with pageSize 15 gives offset 0 and at most the 15 newest friend messages.
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(FriendMessageBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(FriendMessageBeanDao.Properties.Dateline);
        builder.offset((page - 1) * pageSize);//偏移量,大于的就输出
        builder.limit(pageSize);
        return (Observable<List<FriendMessageBean>>) (Observable) builder.rx().list();
    }

    /**
     * Unpaged Observable of every friend message for belongDomain.
     */
    public Observable<List<FriendMessageBean>> queryFriendMessageByBelongDomain(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(FriendMessageBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(FriendMessageBeanDao.Properties.Dateline);

        return (Observable<List<FriendMessageBean>>) (Observable) builder.rx().list();
    }

    /**
     * Built and run on the calling thread.
     */
    public List<FriendMessageBean> queryFriendMessageByBelongDomainN(String belongDomain) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        builder.where(FriendMessageBeanDao.Properties.BelongDomain.eq(belongDomain));
        builder.orderDesc(FriendMessageBeanDao.Properties.Dateline);

        return (List<FriendMessageBean>) builder.build().list();

    }

    /**
     * 查询未读信息
     *
     * @param belongDomain
     */
    public Observable<List<FriendMessageBean>> queryUnreadFriendMessageByBelongDomain(String belongDomain, String status) {
        QueryBuilder<T> builder = entityDao.queryBuilder();
        // Both BelongDomain and Status must match; results come newest first.
        builder.where(FriendMessageBeanDao.Properties.BelongDomain.eq(belongDomain), FriendMessageBeanDao.Properties.Status.eq(status));
        builder.orderDesc(FriendMessageBeanDao.Properties.Dateline);
        return (Observable<List<FriendMessageBean>>) (Observable) builder.rx().list();
    }


}
