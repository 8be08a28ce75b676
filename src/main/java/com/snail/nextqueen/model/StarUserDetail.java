/*
 * Extends the star profile with nation, address, ID card number and a join flag, and stays
 * Serializable like its parent so that detail objects can be passed the same way.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class StarUserDetail extends StarUser implements Serializable {
    @JSONField(name = "c_nation")
    String nation;
    @JSONField(name = "c_address")
    String address;
    @JSONField(name = "c_id_card")
    String idCard;
    @JSONField(name = "i_join_cj")
    boolean joinCJ;
}
