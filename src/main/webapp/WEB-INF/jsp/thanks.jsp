<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>Thank you</title></head><body>
<h1>Thank you for your order</h1>
<p>Bill <s:property value="bill.no"/>: <s:property value="orderPictures"/> picture lines, total price
  <s:property value="bill.totalPrice"/>, shipping fee <s:property value="bill.sfee"/>.</p>
<p>Pick it up from <s:date name="pickupDate" format="yyyy-MM-dd HH:mm"/>.</p>
<table border="1">
  <tr><th>Size</th><th>Copies</th><th>Amount</th></tr>
  <s:iterator value="billinfo">
    <tr><td><s:property value="size.width"/>X<s:property value="size.height"/></td><td><s:property value="copies"/></td><td><s:property value="amount"/></td></tr>
  </s:iterator>
</table>
<p><a href="list.action">My orders</a> <a href="index.action">Shop again</a></p>
</body></html>
