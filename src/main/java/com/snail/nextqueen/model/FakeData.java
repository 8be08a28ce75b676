/*
 * Builds a fixed set of sample stars, agents, normal users, activity posts, news items and newest
 * posts, once, in a static block that runs when the class is first used. Static getters hand these
 * out and return the same arrays every time, not copies, so a change a caller makes to an element
 * is seen by every later caller. None of the values are parsed; every one is set by hand below.
 */
package com.snail.nextqueen.model;

@Deprecated
public class FakeData {

  /**
   * allStars gets ten slots at declaration, and the per-index blocks below fill slots 0 to 9, so
   * its size and those blocks must change together.
   */
  private static StarUser[] allStars = new StarUser[10];
  private static NewestPost[] allNewestPost;
  private static ActiveMsg[] activeMsgs;
  private static ContestNews[] allContestNews;
  private static AgentUser[] allAgents;
  private static NormalUser[] allNormals;

  static {
    // One BWH instance is shared by all ten stars, so setting a measurement on one star's BWH
    // changes it for every star.
    BWH bwh = new BWH();
    bwh.setBust("90B");
    bwh.setWaist("70");
    bwh.setHips("90");
    for (int i = 0; i < allStars.length; i++) {
      allStars[i] = new StarUser();
      allStars[i].setBwh(bwh);
      allStars[i].setWeight("48");
      // Rank is index plus one and votes are (i + 1) * 2838, so index 0 gives rank 1 with 2838
      // votes and index 9 gives rank 10 with 28380 votes; vote count rises with the rank number.
      allStars[i].setRankNo(i + 1);
      allStars[i].setVoteCount((i + 1) * 2838);
      allStars[i].setType(UserType.USER_STAR);
      allStars[i].setId(i + 1);
      allStars[i].setAge(18);
      allStars[i].setHeight("170");
    }
    // Each star then gets its own avatar, nickname and group name by fixed index; with fewer than
    // ten slots these lines throw ArrayIndexOutOfBoundsException.
    allStars[0]
        .setAvatarURL("http://img0.bdstatic.com/img/image/4cc395e24aa1598ce1216fee4dfa2ab91409805212.jpg");
    allStars[0].setNickName("Metra");
    allStars[0].setClazzName("萌物团");
    allStars[1]
        .setAvatarURL("http://img0.bdstatic.com/img/image/2db9d0f88a9c8708208e1d330b3d98531409798891.jpg");
    allStars[1].setNickName("Sara");
    allStars[1].setClazzName("精灵社");
    allStars[2]
        .setAvatarURL("http://img0.bdstatic.com/img/image/fff08db6dbdcaf03e56c5d7eb0e0ad081409738452.jpg");
    allStars[2].setNickName("Te");
    allStars[2].setClazzName("精灵社");
    allStars[3]
        .setAvatarURL("http://img0.bdstatic.com/img/image/0372787308199ccfd5289515283e74681409798981.jpg");
    allStars[3].setNickName("Sakuki");
    allStars[3].setClazzName("仙子坞");
    allStars[4]
        .setAvatarURL("http://img0.bdstatic.com/img/image/ab79a9ba84ae286139aac2f19fc96ea41409798257.jpg");
    allStars[4].setNickName("淳静");
    allStars[4].setClazzName("萌物团");
    allStars[5]
        .setAvatarURL("http://img0.bdstatic.com/img/image/9c000282fd28ae7862ee4309f96c74da1409798135.jpg");
    allStars[5].setNickName("Hatami");
    allStars[5].setClazzName("仙子坞");
    allStars[6]
        .setAvatarURL("http://img0.bdstatic.com/img/image/168e9e9a47c3474844900f03bf5b3a951409109515.jpg");
    allStars[6].setNickName("Lily");
    allStars[6].setClazzName("仙子坞");
    allStars[7]
        .setAvatarURL("http://img0.bdstatic.com/img/image/ca1915d61c03a63a42109fb3f2edc0cd1409811798.jpg");
    allStars[7].setNickName("Inilly");
    allStars[7].setClazzName("萌物团");
    allStars[8]
        .setAvatarURL("http://img0.bdstatic.com/img/image/9c2f0844fc6e2786895d007b804d49371409125231.jpg");
    allStars[8].setNickName("金熙");
    allStars[8].setClazzName("精灵社");
    allStars[9]
        .setAvatarURL("http://img0.bdstatic.com/img/image/ac4fe013cea4e3311eee158be67b30a21409117403.jpg");
    allStars[9].setNickName("Lallo");
    allStars[9].setClazzName("精灵社");

    // Newest posts are only constructed, with no fields set, so each holds just the defaults of
    // NewestPost.
    allNewestPost = new NewestPost[5];
    for (int i = 0; i < allNewestPost.length; i++) {
      allNewestPost[i] = new NewestPost();
    }

    activeMsgs = new ActiveMsg[5];
    for (int i = 0; i < activeMsgs.length; i++) {
      activeMsgs[i] = new ActiveMsg();
      activeMsgs[i].setId(i + 1);
      // Each post's description is the same sample text with index plus one (1 to 5) appended, so
      // the texts differ only in that last digit.
      activeMsgs[i]
          .setDesc("高通骁龙810中国首秀，现场除了演示810对4K和双摄像头，无线充电的支持外，着重演示了小米Note顶配版支持的两个强大功能：多用户MIMO以及LTE CAT9技术。前者可以让局域网的各个用户同时都达到最快的传输速度，后者能使4G下载达到450Mbps"
              + (i + 1));
      // All five posts take their timestamp when the static block runs, so the values come from
      // one moment, not one per post.
      activeMsgs[i].setTimestamp(System.currentTimeMillis());
      activeMsgs[i].setUserId(i + 1);
      // Id, user id and like count all equal index plus one (1 to 5); likes, comments, pictures
      // and video are left null.
      activeMsgs[i].setLikeNumber(i + 1);
    }

    allContestNews = new ContestNews[5];
    for (int i = 0; i < allContestNews.length; i++) {
      allContestNews[i] = new ContestNews();
      allContestNews[i].setId(i + 1);
      // All five news items get ids 1 to 5 and the same picture URL, while title, content URL and
      // time stay unset.
      allContestNews[i]
          .setImageUrl("http://c.hiphotos.baidu.com/image/w%3D310/sign=b5a86ca47e1ed21b79c928e49d6fddae/0b55b319ebc4b74571954a40ccfc1e178a821566.jpg");
    }

    // Agents are filled slot by slot with ids and ranks 1 to 5, and their vote counts fall as rank
    // rises, from 1000000 at rank 1 to 4000 at rank 5. Their stars lists stay null.
    allAgents = new AgentUser[5];
    allAgents[0] = new AgentUser();
    allAgents[0].setId(1);
    allAgents[0]
        .setAvatarURL("http://img0.bdstatic.com/img/image/f6a2411430d5b157496b506bd4fee9b21409132179.jpg");
    allAgents[0].setType(UserType.USER_AGENT);
    allAgents[0].setNickName("周杰伦");
    allAgents[0].setVoteCount(1000000);
    allAgents[0].setRankNo(1);

    allAgents[1] = new AgentUser();
    allAgents[1].setId(2);
    allAgents[1]
        .setAvatarURL("http://img0.bdstatic.com/img/image/85840bb967f40f2a1b59a8f05d7b40fc1409133241.jpg");
    allAgents[1].setType(UserType.USER_AGENT);
    allAgents[1].setNickName("刘德华");
    allAgents[1].setVoteCount(48918);
    allAgents[1].setRankNo(2);

    allAgents[2] = new AgentUser();
    allAgents[2].setId(3);
    allAgents[2]
        .setAvatarURL("http://img0.bdstatic.com/img/image/f6a2411430d5b157496b506bd4fee9b21409132179.jpg");
    allAgents[2].setType(UserType.USER_AGENT);
    allAgents[2].setNickName("范伟");
    allAgents[2].setVoteCount(48900);
    allAgents[2].setRankNo(3);

    allAgents[3] = new AgentUser();
    allAgents[3].setId(4);
    allAgents[3]
        .setAvatarURL("http://img0.bdstatic.com/img/image/85840bb967f40f2a1b59a8f05d7b40fc1409133241.jpg");
    allAgents[3].setType(UserType.USER_AGENT);
    allAgents[3].setNickName("刘仪伟");
    allAgents[3].setVoteCount(4800);
    allAgents[3].setRankNo(4);

    allAgents[4] = new AgentUser();
    allAgents[4].setId(5);
    allAgents[4]
        .setAvatarURL("http://img0.bdstatic.com/img/image/f6a2411430d5b157496b506bd4fee9b21409132179.jpg");
    allAgents[4].setType(UserType.USER_AGENT);
    allAgents[4].setNickName("周华健");
    allAgents[4].setVoteCount(4000);
    allAgents[4].setRankNo(5);

    // Two normal users are built, the first with setVIP(false) and the second with setVIP(true),
    // giving one of each VIP state.
    allNormals = new NormalUser[2];
    allNormals[0] = new NormalUser();
    allNormals[0].setId(1);
    allNormals[0].setNickName("普通观众1");
    allNormals[0].setType(UserType.USER_NORMAL);
    allNormals[0]
        .setAvatarURL("http://img0.bdstatic.com/img/image/fa960701e4263ebc9336fee49ac64c881409814311.jpg");
    allNormals[0].setVIP(false);

    allNormals[1] = new NormalUser();
    allNormals[1].setId(2);
    allNormals[1].setNickName("我是VIP");
    allNormals[1].setType(UserType.USER_NORMAL);
    allNormals[1]
        .setAvatarURL("http://img0.bdstatic.com/img/image/9fafc097261d033b17d916ff445618fb1409738038.jpg");
    allNormals[1].setVIP(true);
  }

  /**
   * Returns the static array itself, so writes through it change the shared sample data.
   */
  public static StarUser[] getAllStars() {
    return allStars;
  }

  public static NormalUser[] getAllNormals() {
    return allNormals;
  }

  public static AgentUser[] getAllAgents() {
    return allAgents;
  }

  public static NewestPost[] getAllNewestPost() {
    return allNewestPost;
  }

  public static ActiveMsg[] getActiveMsgs() {
    return activeMsgs;
  }

  public static ContestNews[] getAllContestNews() {
    return allContestNews;
  }
}
